/*
 * Turns chat system events (subject, participant, photo, encryption, payment, device and timer
 * changes) into the localized one-line text shown in a chat. getSystemMessageText first resolves a
 * display name for the sender, or for the new jid of a number change, then switches on the message
 * type. Each case either builds the text itself or hands it to a helper here, to
 * MessageStringFormatter, or to fields of the payment or device formatter. Most branches choose
 * between a "you" resource and a "name" resource by asking meManager whether the actor is the
 * local user. A type with no branch, or a branch that breaks, yields an empty string. All
 * collaborators come from the lazily built singleton and sit in final fields, so calls share no
 * mutable state beyond that instance.
 */
package app.payments;

import android.text.TextUtils;
import android.util.Pair;

import com.brarevik.R;
import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

import java.util.List;

/**
 * Holds one reference to each collaborator it reads strings, names, locale data and identity from.
 * It also reaches into the public fields of PaymentMessageFormatter and DeviceMessageFormatter for
 * their own collaborators.
 */
public class SystemMessageFormatter {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads. A thread that skips the lock then never sees a partly built
     * instance.
     */
    public static volatile SystemMessageFormatter instance;
    public final MeManager meManager;
    public final MessageStringFormatter stringFormatter;
    public final ContactsManager contactsManager;
    public final ContactNameFormatter contactNameFormatter;
    public final LocalizedResources resources;
    public final BusinessProfileManager businessProfileManager;
    public final PaymentMessageFormatter paymentFormatter;
    public final DeviceMessageStrings deviceMessageStrings;
    public final DeviceMessageFormatter deviceMessageFormatter;

    /**
     * Lazily builds the shared instance, using double-checked locking on the class. The outer null
     * test avoids taking the lock once the instance exists. The inner test stops two racing
     * threads from both constructing one. Every dependency is fetched from its own getInstance
     * before the constructor runs.
     */
    public static SystemMessageFormatter getInstance() {
        if (instance == null) {
            synchronized (SystemMessageFormatter.class) {
                if (instance == null) {
                    MeManager meManager = MeManager.getInstance();
                    MessageStringFormatter stringFormatter = MessageStringFormatter.getInstance();
                    ContactsManager contactsManager = ContactsManager.getInstance();
                    ContactNameFormatter contactNameFormatter = ContactNameFormatter.getInstance();
                    LocalizedResources resources = LocalizedResources.getInstance();
                    BusinessProfileManager businessProfileManager = BusinessProfileManager.getInstance();
                    DeviceMessageStrings deviceMessageStrings = DeviceMessageStrings.getInstance();
                    PaymentMessageFormatter paymentFormatter = PaymentMessageFormatter.getInstance();
                    // The device formatter is built here with its own double-checked lock on its
                    // class, because the constructor below needs it. Its dependencies are fetched
                    // again from their singletons rather than reusing the locals above.
                    if (DeviceMessageFormatter.instance == null) {
                        synchronized (DeviceMessageFormatter.class) {
                            if (DeviceMessageFormatter.instance == null) {
                                DeviceMessageFormatter.instance = new DeviceMessageFormatter(
                                        MeManager.getInstance(),
                                        MessageStringFormatter.getInstance(),
                                        ContactsManager.getInstance(),
                                        ContactNameFormatter.getInstance(),
                                        LocalizedResources.getInstance());
                            }
                        }
                    }
                    // Assigned last, after every dependency exists, so a reader that sees a
                    // non-null instance also sees all of its fields set.
                    instance = new SystemMessageFormatter(
                            meManager,
                            stringFormatter,
                            contactsManager,
                            contactNameFormatter,
                            resources,
                            businessProfileManager,
                            deviceMessageStrings,
                            paymentFormatter, DeviceMessageFormatter.instance);
                }
            }
        }
        return instance;
    }

    /**
     * Stores each collaborator exactly as passed, with no checks. Every later method dereferences
     * these fields without testing them for null.
     */
    public SystemMessageFormatter(
            MeManager meManager,
            MessageStringFormatter stringFormatter,
            ContactsManager contactsManager,
            ContactNameFormatter contactNameFormatter,
            LocalizedResources resources,
            BusinessProfileManager businessProfileManager,
            DeviceMessageStrings deviceMessageStrings,
            PaymentMessageFormatter paymentFormatter, DeviceMessageFormatter deviceMessageFormatter) {
        this.meManager = meManager;
        this.stringFormatter = stringFormatter;
        this.contactsManager = contactsManager;
        this.contactNameFormatter = contactNameFormatter;
        this.resources = resources;
        this.businessProfileManager = businessProfileManager;
        this.paymentFormatter = paymentFormatter;
        this.deviceMessageStrings = deviceMessageStrings;
        this.deviceMessageFormatter = deviceMessageFormatter;
    }

    /**
     * Returns null when the contact is null or has no full name. Otherwise the full name is passed
     * through the locale's text formatter together with that formatter's own locale and the flag
     * true. Callers such as formatMessage receive this possibly null name as an argument.
     */
    public final String getContactName(ContactInfo contactInfo) {
        if (contactInfo == null) {
            return null;
        }
        String fullName = contactNameFormatter.getFullName(contactInfo);
        if (fullName == null) {
            return null;
        }
        TextFormatter textFormatter = resources.getLocaleData().textFormatter;
        return textFormatter.formatText(fullName, textFormatter.locale, true);
    }

    /**
     * The "you" resource is chosen only when the list holds exactly one jid and that jid is the
     * local user. Any other list uses the plural resource, with the list size as the quantity and
     * the joined names as the single argument. For example, [me, bob] selects the size-2 form
     * showing both names. An empty list gives size 0 and the names of an empty list. The message
     * must be a ParticipantListMessage for the cast to succeed.
     */
    public final String formatAdminChangeMessage(ChatMessage chatMessage, int youResId, int namesPluralResId) {
        List<Jid> list = ((ParticipantListMessage) chatMessage).participants;
        if (list.size() != 1 || !this.meManager.isMe(list.get(0))) {
            LocalizedResources localizedResources = this.resources;
            long size = (long) list.size();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = this.resources.formatArgument(this.contactNameFormatter.getNames(list));
            // The plural pattern is looked up first and then formatted with the resources' locale,
            // so digits and separators follow the user's language.
            return String.format(this.resources.getLocale(), localizedResources.getPluralString(namesPluralResId, size), formatArgs);
        } else {
            return this.resources.getString(youResId);
        }
    }

    /**
     * The broadcast test comes first, so a broadcast list entry always uses broadcastResId, even
     * when the local user sent it. Outside broadcasts, a self-sent message gets the plain "you"
     * string, and any other sender gets nameResId formatted with displayName.
     */
    public final String formatSingleParticipantMessage(ChatMessage message, String displayName, int broadcastResId, int youResId, int nameResId) {
        if (JidUtils.isBroadcast(message.key.remoteJid)) {
            return this.stringFormatter.formatMessage(message.getSenderJid(), broadcastResId, displayName);
        }
        if (this.meManager.isMe(message.getSenderJid())) {
            return this.resources.getString(youResId);
        }
        return this.stringFormatter.formatMessage(message.getSenderJid(), nameResId, displayName);
    }

    /**
     * Branch order decides the text. In a broadcast list, the plural string covers the recipients.
     * If the local user acted, the result is "you did this to names". With no actor name, it is
     * "names" or "you" alone. With an actor name, it is "actor did this to names" or "actor did
     * this to you". The "you" target applies only when the list is exactly the local user and
     * nobody else. Example: another member adding [me] with a known name selects actorToYouResId.
     */
    public final String formatGroupParticipantsMessage(ChatMessage chatMessage, String actorName, int youToNamesResId, int toYouResId, int toNamesResId, int actorToYouResId, int actorToNamesResId, int broadcastPluralResId) {
        List<Jid> list = ((ParticipantListMessage) chatMessage).participants;
        if (JidUtils.isBroadcast(chatMessage.key.remoteJid)) {
            LocalizedResources localizedResources = this.resources;
            long size = (long) list.size();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = this.resources.formatArgument(this.contactNameFormatter.getNames(list));
            return String.format(this.resources.getLocale(), localizedResources.getPluralString(broadcastPluralResId, size), formatArgs);
        } else if (this.meManager.isMe(chatMessage.getSenderJid())) {
            return String.format(
                    this.resources.getLocale(),
                    this.resources.getString(youToNamesResId),
                    this.resources.formatArgument(this.contactNameFormatter.getNames(list)));
        } else if (actorName == null) {
            if (list.size() != 1 || !this.meManager.isMe(list.get(0))) {
                return String.format(
                        this.resources.getLocale(),
                        this.resources.getString(toNamesResId),
                        this.resources.formatArgument(this.contactNameFormatter.getNames(list)));
            }
            return this.resources.getString(toYouResId);
        } else if (list.size() != 1 || !this.meManager.isMe(list.get(0))) {
            // formatMessage gets the sender jid along with the resource, so the actor name and
            // joined names are formatted for that sender.
            return this.stringFormatter.formatMessage(chatMessage.getSenderJid(), actorToNamesResId, actorName, this.resources.formatArgument(this.contactNameFormatter.getNames(list)));
        } else {
            return this.stringFormatter.formatMessage(chatMessage.getSenderJid(), actorToYouResId, actorName);
        }
    }

    /**
     * Resolves one display name up front, then dispatches on messageType. usePastTense only
     * changes the resource picked for types 21 and 27. Every other type ignores it.
     */
    public String getSystemMessageText(ChatMessage message, boolean usePastTense) {
        String previousSubject;
        boolean isVerifiedBusiness;
        JabberId senderJid;
        ContactInfo contactInfo = null;
        // For a number change, the name shown is the one stored for the new jid, when there is
        // one, not the sender's.
        if (ChatMessageUtils.isNumberChangeMessage(message) && ((NumberChangeMessage) message).newJid != null) {
            senderJid = ((NumberChangeMessage) message).newJid;
        } else if (message.hasSenderJid()) {
            senderJid = message.getSenderJid();
        } else {
            senderJid = null;
        }
        String contactName;
        // Without a sender jid, both contactName and contactInfo stay null. Branches that format
        // contactName then pass null as the name, and types 10 and 28 pass contactInfo on
        // unchanged.
        if (senderJid == null) {
            contactName = null;
        } else {
            contactInfo = this.contactsManager.getContactInfo(senderJid);
            contactName = getContactName(contactInfo);
        }
        switch (message.messageType) {
            case 1:
                // Builds subject-change text. The text is split on newlines to test whether it has
                // the two-line form with a jid line and a quoted subject line.
                String[] lines = message.getText() != null ? message.getText().split("\n") : null;
                if (message instanceof SubjectChangeMessage) {
                    previousSubject = ((SubjectChangeMessage) message).previousSubject;
                } else {
                    previousSubject = null;
                }
                // Takes the plain-text path when the text is missing, has other than two lines,
                // or, when a sender exists, the first line is not a parseable jid or the second
                // line lacks two distinct quotes. Example: a sender-set text of a jid line and
                // "\"Team\"" takes the structured path. A single line "Team" takes the plain path.
                // With no sender, any two-line text goes to the structured path unchecked.
                if (lines == null || lines.length != 2 || (message.getSenderJid() != null && (JabberId.parse(lines[0]) == null || lines[1].lastIndexOf("\"") <= lines[1].indexOf("\"")))) {
                    if (this.meManager.isMe(message.getSenderJid())) {
                        String text = message.getText();
                        Preconditions.checkNotNull(text);
                        // Text the local user set may arrive wrapped in quotes. The quotes are
                        // located so they can be stripped before display.
                        int indexOf = text.indexOf("\"");
                        int lastIndexOf = message.getText().lastIndexOf("\"");
                        // Stripping happens only when the first quote is at index 0, the last
                        // quote is the final character, and they differ. For "\"Trip\"", indexOf
                        // is 0 and lastIndexOf is 5, which equals length 6 minus 1, so
                        // substring(1, 5) gives Trip. The stripped form ignores previousSubject.
                        // The unquoted form shows "from old to new" only when a previous subject
                        // is non-empty.
                        if (indexOf != 0 || lastIndexOf != message.getText().length() - 1 || indexOf == lastIndexOf) {
                            if (!TextUtils.isEmpty(previousSubject)) {
                                return this.resources.getFormattedString(R.string.group_subject_changed_by_you_from_to, this.resources.formatArgument(previousSubject), this.resources.formatArgument(message.getText()));
                            }
                            return this.resources.getFormattedString(R.string.group_subject_changed_by_you, this.resources.formatArgument(message.getText()));
                        } else {
                            return this.resources.getFormattedString(R.string.group_subject_changed_by_you, this.resources.formatArgument(message.getText().substring(1, lastIndexOf)));
                        }
                    } else if (TextUtils.isEmpty(previousSubject)) {
                        return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_subject_changed_by_name, contactName, this.resources.formatArgument(message.getText()));
                    } else {
                        return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_subject_changed_by_name_from_to, contactName, this.resources.formatArgument(previousSubject), this.resources.formatArgument(message.getText()));
                    }
                } else {
                    // The text holds the author's jid on the first line and the quoted subject on the second
                    JabberId subjectAuthor = JabberId.parse(lines[0]);
                    // If the first line parses, the displayed name becomes that author's contact
                    // name instead of the sender's. With no parseable author, the sender-based
                    // contactName is kept and the author passed on is null.
                    if (subjectAuthor != null) {
                        contactName = getContactName(this.contactsManager.getContactInfo(subjectAuthor));
                    }
                    String subjectLine = lines[1];
                    int indexOf = subjectLine.indexOf("\"");
                    int lastIndexOf = subjectLine.lastIndexOf("\"");
                    // When the quotes do not bracket anything, for example "Team" with no quotes
                    // at all (both indexes -1), the line is logged. The bounds are then reset to
                    // -1 and the line length, so substring(0, length) shows the whole line.
                    if (lastIndexOf <= indexOf) {
                        // Logs the sender jid, the parsed author jid and the raw second line,
                        // under the prefix exactly as written.
                        TextBuilderUtils.appendAndLog(TextBuilderUtils.newBuilder("divider_row/rr=").append(message.getSenderJid()).append(" jid=").append(subjectAuthor).append(" s="), lines[1]);
                        indexOf = -1;
                        lastIndexOf = subjectLine.length();
                    }
                    // The author jid, not the sender, is passed to formatMessage, matching the
                    // name chosen above.
                    return this.stringFormatter.formatMessage(subjectAuthor, R.string.group_subject_changed_by_name, contactName, this.resources.formatArgument(lines[1].substring(indexOf + 1, lastIndexOf)));
                }
            case 4:
                // A single added participant is shown through formatSingleParticipantMessage, with
                // the list-recipient string for broadcasts.
                return formatSingleParticipantMessage(message, contactName, R.string.list_recipient_added, R.string.group_participant_added_you, R.string.group_participant_added_name);
            case 5:
                // A participant leaving reads "you left" for the local user, and otherwise names
                // the sender.
                if (this.meManager.isMe(message.getSenderJid())) {
                    return this.resources.getString(R.string.group_participant_left_you);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_participant_left_name, contactName);
            case 6:
                // The cast runs before the sender check, so a type-6 message of any other class
                // fails even without a sender. A missing sender yields empty text. An empty photo
                // id means the photo was removed, and a non-empty one means it was changed.
                PhotoChangeMessage photoChangeMessage = (PhotoChangeMessage) message;
                if (message.getSenderJid() == null) {
                    return "";
                }
                if (this.meManager.isMe(message.getSenderJid())) {
                    if (TextUtils.isEmpty(photoChangeMessage.getPhotoId())) {
                        return this.resources.getString(R.string.photo_removed_by_you);
                    }
                    return this.resources.getString(R.string.photo_changed_by_you);
                } else if (TextUtils.isEmpty(photoChangeMessage.getPhotoId())) {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.photo_removed_by, contactName);
                } else {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.photo_changed_by, contactName);
                }
            case 7:
                return formatSingleParticipantMessage(message, contactName, R.string.list_recipient_removed, R.string.group_participant_removed_you, R.string.group_participant_removed_name);
            case 8:
                // Fixed text with no name or sender involved.
                return this.resources.getString(R.string.cannot_send_to_group_not_member);
            case 9:
                List<Jid> recipients = ((ParticipantListMessage) message).participants;
                if (TextUtils.isEmpty(message.getText())) {
                    // The recipient count is both the plural quantity and a format argument. With
                    // a name, the text comes before the count in the arguments, so the unnamed and
                    // named resources take different argument lists.
                    return this.resources.getQuantityString(R.plurals.you_created_list_unnamed, recipients.size(), recipients.size());
                }
                return this.resources.getQuantityString(R.plurals.you_created_list, recipients.size(), message.getText(), recipients.size());
            case 10:
                // Passes true so the group wording is used. contactInfo is the one resolved above
                // for the new jid or the sender.
                return formatNumberChangeMessage((NumberChangeMessage) message, contactInfo, contactName, true);
            case 11:
                if (!this.meManager.isMe(message.getSenderJid())) {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_created_by_name, contactName, this.resources.formatArgument(message.getText()));
                }
                return this.resources.getFormattedString(R.string.group_created_by_you, this.resources.formatArgument(message.getText()));
            case 12:
                // Six string ids cover every you/name/actor combination that
                // formatGroupParticipantsMessage can pick. The last id is the broadcast plural.
                return formatGroupParticipantsMessage(message, contactName, R.string.group_participants_you_added_names, R.string.group_participant_added_you, R.string.group_participant_added_name, R.string.group_participants_name_added_you, R.string.group_participants_name_added_names, R.plurals.list_recipients_added);
            case 13:
                List<Jid> list = ((ParticipantListMessage) message).participants;
                // Reuses the single "name left" string with all participants' names joined into
                // the one name slot. There is no check for the local user among them.
                return this.resources.getFormattedString(R.string.group_participant_left_name, this.resources.formatArgument(this.contactNameFormatter.getNames(list)));
            case 14:
                // Same routing as type 12, with the removal resources in the same positions.
                return formatGroupParticipantsMessage(message, contactName, R.string.group_participants_you_removed_names, R.string.group_participant_removed_you, R.string.group_participant_removed_name, R.string.group_participants_name_removed_you, R.string.group_participants_name_removed_names, R.plurals.list_recipients_removed);
            case 15:
                // Promotion and demotion share formatAdminChangeMessage and differ only in the
                // resource pair passed.
                return formatAdminChangeMessage(message, R.string.group_participant_promoted_you, R.plurals.group_participant_promoted_names);
            case 16:
                return formatAdminChangeMessage(message, R.string.group_participant_demoted_you, R.plurals.group_participant_demoted_names);
            case 17:
                // A group ending reads "you" for the local user, and otherwise names the sender.
                if (this.meManager.isMe(message.getSenderJid())) {
                    return this.resources.getString(R.string.group_ended_you);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_ended_name, contactName);
            case 18:
                // With no sender, the chat's remote jid stands in, both for the name lookup and as
                // the jid given to formatMessage. That jid must be non-null here.
                if (message.getSenderJid() == null) {
                    MessageStringFormatter messageStringFormatter = this.stringFormatter;
                    JabberId remoteJid = message.key.remoteJid;
                    Object[] identityArgs = new Object[1];
                    Preconditions.checkNotNull(remoteJid);
                    identityArgs[0] = getContactName(this.contactsManager.getContactInfo(remoteJid));
                    return messageStringFormatter.formatMessage(remoteJid, R.string.identity_changed_name, identityArgs);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.identity_changed_name, contactName);
            case 19:
                // Chat type decides the encryption notice. Broadcast is tested first, then group.
                // Only a one-to-one chat reaches the business checks.
                JabberId jabberId = message.key.remoteJid;
                if (JidUtils.isBroadcast(jabberId)) {
                    return this.resources.getString(R.string.broadcast_encryption_state_change);
                }
                if (JidUtils.isGroup(jabberId)) {
                    return this.resources.getString(R.string.group_encryption_state_change);
                }
                Preconditions.checkNotNull(jabberId);
                ContactInfo chatContact = this.contactsManager.findContactInfo(jabberId);
                UserJid chatUserJid = UserJid.of(message.key.remoteJid);
                // Verification is asked of businessProfileManager only for a known business
                // contact whose chat jid converts to a UserJid. Every other case counts as
                // unverified.
                if (chatContact == null || !chatContact.isBusiness() || chatUserJid == null) {
                    isVerifiedBusiness = false;
                } else {
                    isVerifiedBusiness = this.businessProfileManager.isVerifiedBusiness(chatUserJid);
                }
                // The enterprise jid test is made after the verification lookup but wins over it.
                // A verified business then gets its full name in the text, and any other chat gets
                // the plain notice.
                if (JidUtils.isEnterprise(message.key.remoteJid)) {
                    return this.resources.getString(R.string.wa_enterprise_encryption_state_change);
                }
                if (isVerifiedBusiness) {
                    return this.resources.getFormattedString(R.string.enterprise_encryption_state_change, this.contactNameFormatter.getFullName(chatContact));
                }
                return this.resources.getString(R.string.chat_encryption_state_change);
            case 20:
                List<Jid> linkJoiners = ((ParticipantListMessage) message).participants;
                // A "you joined via link" text appears only when the single joiner is the local
                // user. Otherwise the joined names fill the names string.
                if (linkJoiners.size() != 1 || !this.meManager.isMe(linkJoiners.get(0))) {
                    return this.resources.getFormattedString(R.string.group_participant_joined_by_link_names, this.resources.formatArgument(this.contactNameFormatter.getNames(linkJoiners)));
                }
                return this.resources.getString(R.string.group_participant_joined_by_link_you);
            case 21:
                // Three levels of actor, each in past-tense and in-chats forms: no sender, the
                // local user, then a named other member.
                if (message.getSenderJid() == null) {
                    return this.resources.getString(usePastTense ? R.string.invite_link_revoked : R.string.invite_link_revoked_in_chats);
                } else if (this.meManager.isMe(message.getSenderJid())) {
                    return this.resources.getString(usePastTense ? R.string.invite_link_revoked_you : R.string.invite_link_revoked_you_in_chats);
                } else {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), usePastTense ? R.string.invite_link_revoked_name : R.string.invite_link_revoked_name_in_chats, contactName);
                }
            case 22:
                // These cases pick fixed strings. Where a string takes an argument, the message's
                // level field is passed unchanged as the one format argument.
                return this.resources.getString(R.string.vlevel_transition_none_to_unknown);
            case 23:
                return this.resources.getFormattedString(R.string.vlevel_transition_none_to_high, ((VoiceLevelMessage) message).level);
            case 24:
                return this.resources.getFormattedString(R.string.vlevel_transition_low_or_unknown_to_high, ((VoiceLevelMessage) message).level);
            case 25:
                return this.resources.getFormattedString(R.string.vlevel_transition_high_to_low_or_unknown, ((VoiceLevelMessage) message).level);
            case 26:
                return this.resources.getString(R.string.vlevel_transition_any_to_none);
            case 27:
                if (this.meManager.isMe(message.getSenderJid())) {
                    int youResId;
                    // An empty description text means deletion, and that wins over usePastTense.
                    // Only a non-empty text chooses between the past-tense and in-chats resources.
                    if (TextUtils.isEmpty(message.getText())) {
                        youResId = R.string.group_description_deleted_by_you;
                    } else if (usePastTense) {
                        youResId = R.string.group_description_changed_by_you;
                    } else {
                        youResId = R.string.group_description_changed_by_you_in_chats;
                    }
                    return this.resources.getString(youResId);
                }
                // The same three-way choice as the self branch, but with name resources formatted
                // for the sender.
                JabberId jabberId3 = message.getSenderJid();
                int nameResId;
                if (TextUtils.isEmpty(message.getText())) {
                    nameResId = R.string.group_description_deleted_by_name;
                } else if (usePastTense) {
                    nameResId = R.string.group_description_changed_by_name;
                } else {
                    nameResId = R.string.group_description_changed_by_name_in_chats;
                }
                return this.stringFormatter.formatMessage(jabberId3, nameResId, contactName);
            case 28:
                // Passes false, so the one-to-one wording chooses between the old-number and
                // new-number strings.
                return formatNumberChangeMessage((NumberChangeMessage) message, contactInfo, contactName, false);
            case 29:
                if (this.meManager.isMe(message.getSenderJid())) {
                    // Types 29 to 32 and 53 to 54 share one pattern. The self form still goes
                    // through formatMessage with the sender jid but no name argument, and the
                    // other form adds contactName.
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_restrict_enabled_sys_msg_you);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_restrict_enabled_sys_msg, contactName);
            case 30:
                if (this.meManager.isMe(message.getSenderJid())) {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_restrict_disabled_sys_msg_you);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_restrict_disabled_sys_msg, contactName);
            case 31:
                if (this.meManager.isMe(message.getSenderJid())) {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_announcement_enabled_sys_msg_you);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_announcement_enabled_sys_msg, contactName);
            case 32:
                if (this.meManager.isMe(message.getSenderJid())) {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_announcement_disabled_sys_msg_you);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_announcement_disabled_sys_msg, contactName);
            case 33:
                // No jid is relevant to this notice, so null is passed as the jid with no
                // arguments.
                return this.stringFormatter.formatMessage((JabberId) null, R.string.failed_announcement_group_send_msg_not_admin);
            case 34:
                return this.resources.getString(R.string.vlevel_transition_none_to_low);
            case 35:
                return this.resources.getFormattedString(R.string.vlevel_transition_unknown_to_low, ((VoiceLevelMessage) message).level);
            case 36:
                return this.resources.getFormattedString(R.string.vlevel_transition_low_to_unknown, ((VoiceLevelMessage) message).level);
            case 37:
                // Builds payment transaction text from fields of the message, using the payment
                // formatter's own string formatter and resources. Any missing or bad field ends in
                // the generic payment text below.
                PaymentMessageFormatter paymentMessageFormatter = this.paymentFormatter;
                PaymentTransactionMessage paymentTransactionMessage = (PaymentTransactionMessage) message;
                PaymentAddress paymentAddress = ((PaymentBaseMessage) paymentTransactionMessage).address;
                Preconditions.checkNotNull(paymentAddress);
                String senderTimestamp = paymentTransactionMessage.senderTimestamp;
                // A missing or unparseable timestamp is given 0 as its fallback value.
                long timestamp = LongParser.parseLong(paymentTransactionMessage.timestamp, 0L);
                String transactionText = null;
                String data = paymentTransactionMessage.data;
                Preconditions.checkNotNull(data);
                // The data field holds at least five ';'-separated values
                String[] dataParts = data.split(";");
                // Without at least five data parts, or with no extras, transactionText stays null
                // and the generic text is returned.
                if (dataParts.length >= 5 && paymentTransactionMessage.extras != null) {
                    String[] extraParts = paymentTransactionMessage.extras.split(";");
                    // Extras must either start with an empty field or have a second field. "2;$5"
                    // gives count 2 and amount $5. ";x" and an empty string both give the
                    // unknown-amount text with count 1. A lone "3" fails the test and falls to the
                    // generic text.
                    if (extraParts.length > 0 && (TextUtils.isEmpty(extraParts[0]) || extraParts.length > 1)) {
                        try {
                            // Integer.valueOf throws NumberFormatException for any non-numeric
                            // field among data parts 0 and 2 or the first extra. That exception is
                            // caught below.
                            transactionText = paymentMessageFormatter.stringFormatter.formatPaymentTransaction(paymentAddress.address, dataParts[3], dataParts[4], Integer.valueOf(dataParts[2]), Integer.valueOf(dataParts[0]), LongParser.parseLong(senderTimestamp, 0L), timestamp, TextUtils.isEmpty(extraParts[0]) ? paymentMessageFormatter.resources.getString(R.string.unknown_amount_payment) : extraParts[1], TextUtils.isEmpty(extraParts[0]) ? 1 : Integer.valueOf(extraParts[0]).intValue());
                        } catch (NumberFormatException e) {
                            // A parse failure is logged and the result reset to null, so the
                            // generic text replaces it instead of the exception reaching the
                            // caller.
                            Log.e("PAY: failed to parse transaction message fields");
                            transactionText = null;
                        }
                    }
                }
                // Covers both a null result and an empty string returned by
                // formatPaymentTransaction.
                if (TextUtils.isEmpty(transactionText)) {
                    return paymentMessageFormatter.resources.getString(R.string.payments_transaction_system_message_generic);
                }
                return transactionText;
            case 39:
                PaymentMessageFormatter pendingFormatter = this.paymentFormatter;
                PaymentPendingMessage paymentPendingMessage = (PaymentPendingMessage) message;
                // A null count text means 1. Otherwise it is parsed with 1 given as the fallback
                // value.
                int count = paymentPendingMessage.countText == null ? 1 : LongParser.parseInt(paymentPendingMessage.countText, 1);
                // An empty payment amount is shown as the unknown-amount string.
                String amountText = TextUtils.isEmpty(((PaymentBaseMessage) paymentPendingMessage).paymentAmount) ? pendingFormatter.resources.getString(R.string.unknown_amount_payment) : ((PaymentBaseMessage) paymentPendingMessage).paymentAmount;
                // This plural text is used only when setup info exists for the pending id. Without
                // it, the pending-setup plural below is returned instead.
                String formattedMsg = pendingFormatter.resources.getQuantityString(R.plurals.payments_transaction_message_to_me, (long) count, paymentPendingMessage.amount, amountText, "");
                Pair<Integer, String> pendingSetupInfo = pendingFormatter.stringFormatter.getPendingSetupInfo(paymentPendingMessage.pendingId);
                if (pendingSetupInfo != null) {
                    // The setup info's first value is the plural quantity, and its second value is
                    // the argument. The result is joined to the main text with one space.
                    return TextBuilderUtils.joinStrings(formattedMsg, " ", pendingFormatter.resources.getQuantityString(R.plurals.payments_transaction_message_to_me_needs_accept, ((Integer) pendingSetupInfo.first).intValue(), pendingSetupInfo.second));
                }
                return pendingFormatter.resources.getQuantityString(R.plurals.payments_transaction_system_message_to_me_pending_setup, (long) count, paymentPendingMessage.amount, amountText, "");
            case 40:
                // The reminder uses the first name of the contact found for senderJid, the same
                // jid used to resolve contactName above.
                return this.resources.getFormattedString(R.string.payments_setup_account_reminder_msg_text, this.resources.formatArgument(this.contactNameFormatter.getFirstName(this.contactsManager.findContactInfo(senderJid))));
            case 41:
                return this.resources.getFormattedString(R.string.payments_send_payment_reminder_msg_text, this.resources.formatArgument(this.contactNameFormatter.getFirstName(this.contactsManager.findContactInfo(senderJid))));
            case 42:
                // The invite text uses the inviter's unformatted full name as its single argument.
                // The sender jid must be non-null here.
                Object[] inviteArgs = new Object[1];
                JabberId inviterJid = message.getSenderJid();
                Preconditions.checkNotNull(inviterJid);
                inviteArgs[0] = this.contactNameFormatter.getFullName(this.contactsManager.getContactInfo(inviterJid));
                return this.resources.getFormattedString(R.string.payments_invite_system_message, inviteArgs);
            case 44:
                // The expired-request text is worded from the local user's side, and it needs both
                // the sender and receiver jids. If either is missing, the error is logged and the
                // text is empty.
                PaymentMessageFormatter requestFormatter = this.paymentFormatter;
                PaymentBaseMessage paymentBaseMessage = (PaymentBaseMessage) message;
                UserJid requestSender = paymentBaseMessage.sender;
                UserJid requestReceiver = paymentBaseMessage.receiver;
                if (requestSender == null || requestReceiver == null) {
                    Log.e("PAY: failed to retrieve request sender jid or receiver jid");
                    return "";
                }
                // An empty request amount is shown as the unknown-amount string.
                String requestAmountText = TextUtils.isEmpty(paymentBaseMessage.requestAmount) ? requestFormatter.resources.getString(R.string.unknown_amount_payment) : paymentBaseMessage.requestAmount;
                // If the local user sent the request, the other party is the receiver, so the
                // receiver's name is shown. Otherwise the sender's name is shown.
                if (requestFormatter.meManager.isMe(requestSender)) {
                    return requestFormatter.resources.getFormattedString(R.string.payments_request_system_message_from_me_expired, requestFormatter.contactNameFormatter.getFullName(requestFormatter.contactsManager.getContactInfo(requestReceiver)), requestAmountText);
                }
                return requestFormatter.resources.getFormattedString(R.string.payments_request_system_message_to_me_expired, requestFormatter.contactNameFormatter.getFullName(requestFormatter.contactsManager.getContactInfo(requestSender)), requestAmountText);
            case 46:
                return this.resources.getString(R.string.vlevel_transition_none_to_low_and_unknown_v2);
            case 47:
                return this.resources.getFormattedString(R.string.vlevel_transition_none_to_high_v2, ((VoiceLevelMessage) message).level);
            case 48:
                return this.resources.getFormattedString(R.string.vlevel_transition_low_or_unknown_to_high_v2, ((VoiceLevelMessage) message).level);
            case 49:
                return this.resources.getFormattedString(R.string.vlevel_transition_high_to_low_or_unknown_v2, ((VoiceLevelMessage) message).level);
            case 50:
                return this.resources.getString(R.string.vlevel_transition_any_to_none_v2);
            case 51:
                // Only the case where the local user sent the invites has text: a plural over the
                // invitee count with their joined names. Any other sender breaks out to the empty
                // string.
                List<Jid> invitees = ((ParticipantListMessage) message).participants;
                if (this.meManager.isMe(message.getSenderJid())) {
                    return String.format(this.resources.getLocale(), this.resources.getPluralString(R.plurals.group_participants_you_invited_names, (long) invitees.size()), this.resources.formatArgument(this.contactNameFormatter.getNames(invitees)));
                }
                break;
            case 52:
                List<Jid> inviteUsers = ((ParticipantListMessage) message).participants;
                // The participant count is the plural quantity for both plural resources.
                int size = inviteUsers.size();
                UserJid senderUserJid = UserJid.of(message.getSenderJid());
                // Three outcomes follow. The local user's own invite used by others gives one
                // text. A single local-user joiner gives the "from admin, you" string. Any other
                // case gives the plural with joined names and the sender's name.
                if (this.meManager.isMe(senderUserJid)) {
                    return this.resources.getQuantityString(R.plurals.your_invite_used_by_user_plural, size, this.resources.formatArgument(this.contactNameFormatter.getNames(inviteUsers)));
                } else if (size != 1 || !this.meManager.isMe(inviteUsers.get(0))) {
                    return this.resources.getQuantityString(R.plurals.invite_used_from_admin_user_plural, size, this.resources.formatArgument(this.contactNameFormatter.getNames(inviteUsers)), contactName);
                } else {
                    return this.resources.getFormattedString(R.string.invite_used_from_admin_you, contactName);
                }
            case 53:
                if (this.meManager.isMe(message.getSenderJid())) {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_no_frequently_forwarded_enabled_sys_msg_you);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_no_frequently_forwarded_enabled_sys_msg, contactName);
            case 54:
                if (this.meManager.isMe(message.getSenderJid())) {
                    return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_no_frequently_forwarded_disabled_sys_msg_you);
                }
                return this.stringFormatter.formatMessage(message.getSenderJid(), R.string.group_no_frequently_forwarded_disabled_sys_msg, contactName);
            case 55:
                return this.resources.getFormattedString(R.string.vlevel_transition_high_to_high_v2, ((VoiceLevelMessage) message).level);
            case 56:
                EphemeralSettingMessage ephemeralSettingMessage = (EphemeralSettingMessage) message;
                // Passes true for group wording, with the jid and expiration stored on the setting
                // message itself.
                return formatEphemeralSettingMessage(true, ephemeralSettingMessage.jid, ephemeralSettingMessage.expiration);
            case 57:
                // Device-change text has two main branches. If the devices belong to the local
                // user, the chat kind decides the string. Otherwise the added and removed counts
                // decide it, and the owner is named.
                DeviceChangeMessage deviceChangeMessage = (DeviceChangeMessage) message;
                DeviceMessageFormatter deviceFormatter = this.deviceMessageFormatter;
                if (deviceFormatter.meManager.isMe(deviceChangeMessage.jid)) {
                    int addedDevices = deviceChangeMessage.addedDeviceCount;
                    int removedDevices = deviceChangeMessage.removedDeviceCount;
                    // For the local user, exactly one added and none removed means a login, and
                    // exactly one removed and none added means a logout. Any other pair, such as 2
                    // added or 1 and 1, uses the multiple-change strings. Each outcome then splits
                    // into group, broadcast list and one-to-one chat.
                    if (addedDevices == 1 && removedDevices == 0) {
                        // The chat's ContactInfo is looked up by remote jid and used directly to
                        // tell a group from a broadcast list.
                        ContactInfo chatInfo = deviceFormatter.contactsManager.getContactInfo(deviceChangeMessage.key.remoteJid);
                        if (chatInfo.isGroup()) {
                            return deviceFormatter.resources.getString(R.string.self_device_login_group_chat_message);
                        }
                        if (JidUtils.isBroadcast(chatInfo.jid)) {
                            return deviceFormatter.resources.getString(R.string.self_device_login_list_chat_message);
                        }
                        // Only one-to-one chats go through formatChatMessage with the message
                        // itself, while group and list chats get fixed strings.
                        return deviceFormatter.formatChatMessage(deviceChangeMessage, R.string.self_device_login_chat_message);
                    }
                    if (removedDevices == 1 && addedDevices == 0) {
                        ContactInfo chatInfo = deviceFormatter.contactsManager.getContactInfo(deviceChangeMessage.key.remoteJid);
                        if (chatInfo.isGroup()) {
                            return deviceFormatter.resources.getString(R.string.self_device_logout_group_chat_message);
                        }
                        if (JidUtils.isBroadcast(chatInfo.jid)) {
                            return deviceFormatter.resources.getString(R.string.self_device_logout_list_chat_message);
                        }
                        return deviceFormatter.formatChatMessage(deviceChangeMessage, R.string.self_device_logout_chat_message);
                    }
                    ContactInfo chatInfo = deviceFormatter.contactsManager.getContactInfo(deviceChangeMessage.key.remoteJid);
                    if (chatInfo.isGroup()) {
                        return deviceFormatter.resources.getString(R.string.self_multiple_device_change_group_chat_message);
                    }
                    if (JidUtils.isBroadcast(chatInfo.jid)) {
                        return deviceFormatter.resources.getString(R.string.self_multiple_device_change_list_chat_message);
                    }
                    return deviceFormatter.formatChatMessage(deviceChangeMessage, R.string.self_multiple_device_change_chat_message);
                }
                int added = deviceChangeMessage.addedDeviceCount;
                int removed = deviceChangeMessage.removedDeviceCount;
                int othersResId;
                // The same count rules as above for another user's devices. Example: 1 added and 1
                // removed reaches the removed-is-one branch and switches to the multiple-change
                // string. Zero added and zero removed also lands on the multiple-change string.
                if (added == 1 && removed == 0) {
                    othersResId = R.string.others_device_login_chat_message;
                } else if (removed == 1) {
                    othersResId = R.string.others_device_logout_chat_message;
                    if (added != 0) {
                        othersResId = R.string.others_multiple_device_change_chat_message;
                    }
                } else {
                    othersResId = R.string.others_multiple_device_change_chat_message;
                }
                JabberId deviceOwnerJid = deviceChangeMessage.jid;
                // With no device owner jid, the chat-based formatter is used instead of a named
                // string.
                if (deviceOwnerJid == null) {
                    return deviceFormatter.formatChatMessage(deviceChangeMessage, othersResId);
                }
                // The name argument is the sender-based contactName resolved at the top, while the
                // jid passed is the device owner's.
                return deviceFormatter.stringFormatter.formatMessage(deviceOwnerJid, othersResId, contactName);
            case 59:
                // Passes false for one-to-one wording. The actor is the sender, or the chat's
                // remote jid when there is no sender. Every case returns or breaks, so placing 59
                // before 58 does not change which branch runs.
                return formatEphemeralSettingMessage(false, message.getSenderJid() == null ? message.key.remoteJid : message.getSenderJid(), ((EphemeralChangeMessage) message).expiration);
            case 58:
                // Block text is produced only for a BlockStateMessage in a chat with a known
                // contact, and the business flag picks the business or contact wording. In every
                // other case the switch is left and the text is empty.
                if (message instanceof BlockStateMessage) {
                    boolean blocked = ((BlockStateMessage) message).blocked;
                    JabberId chatJid = message.key.remoteJid;
                    Preconditions.checkNotNull(chatJid);
                    ContactInfo blockedContact = this.contactsManager.findContactInfo(chatJid);
                    if (blockedContact != null) {
                        boolean isBusiness = blockedContact.isBusiness();
                        return blocked ? isBusiness ? this.resources.getString(R.string.blocked_business_system_message) : this.resources.getString(R.string.blocked_contact_system_message) : isBusiness ? this.resources.getString(R.string.unblocked_business) : this.resources.getString(R.string.unblocked_contact);
                    }
                    break;
                }
                break;
        }
        // Reached by unhandled types and by the break paths in cases 51 and 58.
        return "";
    }

    /**
     * Builds timer-setting text from a duration in seconds. A duration of zero or less means the
     * timer was turned off. The local user and status jids get "you" wording attributed to meJid,
     * which must be set. Everyone else is named, and a nameless actor gets one generic string
     * regardless of duration or chat kind. inGroup chooses between the group and one-to-one
     * resource families.
     */
    public String formatEphemeralSettingMessage(boolean inGroup, JabberId jabberId, int duration) {
        if (this.meManager.isMe(jabberId) || StatusJidUtils.isStatusJid(jabberId)) {
            UserJid userJid = this.meManager.meJid;
            Preconditions.checkNotNull(userJid);
            if (duration <= 0) {
                int disabledResId = inGroup ? R.string.ephemeral_setting_group_message_disabled_by_you : R.string.ephemeral_setting_conversation_message_disabled_by_you;
                return this.stringFormatter.formatMessage(userJid, disabledResId);
            }
            int changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_you_in_seconds;
            if (inGroup) {
                changedResId = R.plurals.ephemeral_setting_group_message_changed_by_you_in_seconds;
            }
            // Converts the duration in seconds to the largest whole unit
            if (duration >= 31536000) {
                // The thresholds are 365, 30 and 7 days, then one day, one hour and one minute,
                // all in seconds. Integer division drops the remainder, so 40000000 seconds shows
                // as 1 year and 90000 seconds as 1 day. Below 60, the seconds resource keeps the
                // raw value.
                duration /= 31536000;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_you_in_years;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_you_in_years;
                }
            } else if (duration >= 2592000) {
                duration /= 2592000;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_you_in_months;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_you_in_months;
                }
            } else if (duration >= 604800) {
                duration /= 604800;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_you_in_weeks;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_you_in_weeks;
                }
            } else if (duration >= 86400) {
                duration /= 86400;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_you_in_days;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_you_in_days;
                }
            } else if (duration >= 3600) {
                duration /= 3600;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_you_in_hours;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_you_in_hours;
                }
            } else if (duration >= 60) {
                duration /= 60;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_you_in_minutes;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_you_in_minutes;
                }
            }
            // The converted duration is both the plural quantity and the only format argument.
            return this.stringFormatter.formatPluralMessage(userJid, changedResId, duration, Integer.valueOf(duration));
        }
        // A null jid skips the contact lookup. A null name, from no jid, no contact or no full
        // name, leads to the generic string.
        String contactName = getContactName(jabberId != null ? this.contactsManager.getContactInfo(jabberId) : null);
        if (contactName == null) {
            return this.stringFormatter.formatMessage(jabberId, R.string.ephemeral_setting_group_message_generic);
        } else if (duration <= 0) {
            int disabledResId = R.string.ephemeral_setting_conversation_message_disabled_by_name;
            if (inGroup) {
                disabledResId = R.string.ephemeral_setting_group_message_disabled_by_name;
            }
            return this.stringFormatter.formatMessage(jabberId, disabledResId, contactName);
        } else {
            int changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_name_in_seconds;
            if (inGroup) {
                changedResId = R.plurals.ephemeral_setting_group_message_changed_by_name_in_seconds;
            }
            // Same unit ladder as the "you" branch. For example, 7200 seconds passes the hour test
            // and becomes 2 with the hours resource.
            if (duration >= 31536000) {
                duration /= 31536000;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_name_in_years;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_name_in_years;
                }
            } else if (duration >= 2592000) {
                duration /= 2592000;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_name_in_months;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_name_in_months;
                }
            } else if (duration >= 604800) {
                duration /= 604800;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_name_in_weeks;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_name_in_weeks;
                }
            } else if (duration >= 86400) {
                duration /= 86400;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_name_in_days;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_name_in_days;
                }
            } else if (duration >= 3600) {
                duration /= 3600;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_name_in_hours;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_name_in_hours;
                }
            } else if (duration >= 60) {
                duration /= 60;
                changedResId = R.plurals.ephemeral_setting_conversation_message_changed_by_name_in_minutes;
                if (inGroup) {
                    changedResId = R.plurals.ephemeral_setting_group_message_changed_by_name_in_minutes;
                }
            }
            // The arguments are the name first and then the converted count, while the count is
            // also the plural quantity.
            return this.stringFormatter.formatPluralMessage(jabberId, changedResId, duration, contactName, Integer.valueOf(duration));
        }
    }

    /**
     * contactInfo is dereferenced on every path, so callers must pass a non-null contact. In
     * getSystemMessageText it is the new jid's, or the sender's when the new jid is missing.
     */
    public final String formatNumberChangeMessage(NumberChangeMessage numberChangeMessage, ContactInfo contactInfo, String phoneNumberName, boolean inGroup) {
        int resId;
        UserJid userJid = numberChangeMessage.userJid;
        Jid jabberId = numberChangeMessage.newJid;
        if (jabberId != null) {
            jabberId.getRawString();
        }
        // Group wording names the participant. When the contact's name is unknown, the old number
        // from userJid is added, formatted by the resources. userJid must be non-null on that
        // path.
        if (inGroup) {
            if (contactInfo.isNameUnknown()) {
                Preconditions.checkNotNull(userJid);
                String number = NumberParser.getNumber(userJid);
                Object[] formatArgs = new Object[2];
                // Spaces become non-breaking spaces (U+00A0), so a displayed name or number is not
                // split across lines.
                formatArgs[0] = phoneNumberName.replace(' ', '\u00a0');
                Preconditions.checkNotNull(number);
                formatArgs[1] = this.resources.formatNumber(number.replace(' ', '\u00a0'));
                return this.resources.getFormattedString(R.string.group_participant_changed_number_unknown_name, formatArgs);
            }
            return this.resources.getFormattedString(R.string.group_participant_changed_number_known_name, phoneNumberName);
        }
        // One-to-one wording needs the new jid. If it equals the chat's remote jid, the old-number
        // string is used, and otherwise the new-number string.
        Preconditions.checkNotNull(jabberId);
        if (jabberId.equals(numberChangeMessage.key.remoteJid)) {
            resId = R.string.chat_changed_number_old;
        } else {
            resId = R.string.chat_changed_number_new;
        }
        // Spaces are replaced with non-breaking spaces only for an unknown name. A known name is
        // passed unchanged.
        if (contactInfo.isNameUnknown()) {
            return this.resources.getFormattedString(resId, phoneNumberName.replace(' ', '\u00a0'));
        }
        return this.resources.getFormattedString(resId, phoneNumberName);
    }
}
