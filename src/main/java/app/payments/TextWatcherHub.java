/*
 * Implements many text-change behaviours in one TextWatcher class: afterTextChanged and
 * onTextChanged test the runtime subclass with an instanceof chain, and the first matching branch
 * reads and writes fields on the fragment, activity, entry view or payment view that the subclass
 * holds. Android calls onTextChanged before afterTextChanged for the same edit. So the
 * fetchImmediately flag that onTextChanged sets for the status composer, shared-text preview and
 * conversation entry watchers is already current when afterTextChanged reads it. Some branches
 * call setText on their field, which runs these callbacks again. Delayed work goes through a
 * Handler, and each watcher or its screen keeps the pending Runnable so that a newer edit can
 * cancel it.
 */
package app.payments;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;

import com.brarevik.Conversation;
import com.brarevik.FinalBackspaceAwareEntry;
import com.brarevik.MessageReplyActivity;
import com.brarevik.R;
import com.brarevik.SharedTextPreviewDialogFragment;
import com.brarevik.TextStatusComposerActivity;
import com.brarevik.components.PhoneNumberEntry;
import com.brarevik.notification.PopupNotification;
import com.brarevik.payments.ui.widget.PaymentView;
import com.brarevik.search.views.TokenizedSearchInput;
import com.brarevik.twofactor.SetEmailFragment;
import com.whatsapp.jid.UserJid;

import java.util.List;

// Shared TextWatcher base; each subclass's behaviour is chosen by its runtime type.
public class TextWatcherHub implements TextWatcher {

    /**
     * At most one branch runs per call, chosen by the first instanceof test that matches, and a
     * subclass that matches no test does nothing. The password and status composer branches call
     * setText on the watched field and so re-enter this method. The comments below trace why that
     * second pass stops.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (this instanceof PasswordTextWatcher) {
            // Keeps the real text in rawText while the field only shows bullets.
            PasswordTextWatcher self = (PasswordTextWatcher) this;
            // When masking is off or plain text is shown, the field holds the real characters, so
            // rawText is copied straight from it.
            if (self.state.maskingDisabled) {
                self.state.rawText = s.toString();
            } else if (self.state.plainTextShown) {
                self.state.rawText = s.toString();
            } else if (s.length() == 0) {
                // An empty field means everything was deleted, so rawText is reset rather than
                // sliced.
                PasswordState state = self.state;
                state.rawText = "";
            } else if (self.state.rawText.length() > s.length()) {
                PasswordState state = self.state;
                String text = state.rawText;
                int strlen = text.length();
                // The removed characters stood where the cursor is now.
                int cursor = Selection.getSelectionEnd(s);
                // The removed run is rawText's length minus the field's length, cut out at the
                // cursor. Example: rawText "abcd" and field "●●●" with the cursor at 2 give "ab"
                // plus text.substring(2 + 4 - 3), which is "abd".
                state.rawText = text.substring(0, cursor) + text.substring(cursor + strlen - s.length());
            } else {
                String string = s.toString();
                char chr = string.charAt(s.length() - 1);
                // A last character that is not a bullet ends what was just typed or pasted, all of
                // it past rawText's length. It is appended to rawText and the whole field is
                // re-masked. Example: rawText "ab" and field "●●cd" give rawText "abcd" and field
                // "●●●●". The setText call re-enters this method, where the lengths are equal and
                // the last character is a bullet, so the else branch only moves the cursor to the
                // end.
                if (chr != '\u25cf') {
                    PasswordState state = self.state;
                    String cur = state.rawText;
                    String next = cur.concat(string.substring(cur.length()));
                    state.rawText = next;
                    EditText et = state.editText;
                    String mask = next.replaceAll(".", "\u25cf");
                    et.setText(mask);
                } else {
                    // Reached when rawText and the field have equal length and the last character
                    // is a bullet, as on the re-entry from the setText above. Only the cursor
                    // moves, to the end of the field.
                    PasswordState state = self.state;
                    EditText et = state.editText;
                    int len = s.length();
                    et.setSelection(len);
                }
            }
        } else if (this instanceof SetEmailTextWatcher) {
            SetEmailTextWatcher self = (SetEmailTextWatcher) this;
            // Surrounding whitespace is trimmed before storing. Mode 1 fills email, mode 2 clears
            // the message view and fills confirmedEmail, and any other mode stores nothing.
            String email = s.toString().trim();
            SetEmailFragment ef = self.fragment;
            int st = ef.mode;
            if (st == 1) {
                ef.emailState.email = email;
            } else if (st == 2) {
                ef.messageView.setText("");
                ef.emailState.confirmedEmail = email;
            }
            // updateState runs after every change, whatever the mode.
            self.fragment.updateState();
        } else if (this instanceof PaymentViewHolderAdapter) {
            PaymentViewHolderAdapter self = (PaymentViewHolderAdapter) this;
            Context context = self.paymentView.getContext();
            PaymentView pv = self.paymentView;
            TextStyleHolder tsh = pv.textStyleHolder;
            ViewColorHolder vch = pv.colorHolder;
            ViewFontHolder vfh = pv.fontHolder;
            EditText amountField = pv.amountEditText;
            // The amount field must be non-null, because its paint is used to measure the spans
            // applied to the watched text.
            Asserts.notNull(amountField);
            TextPaint paint = amountField.getPaint();
            ActivityHelper.applySpans(context, tsh, vch, vfh, s, paint, TextSpanMode.DEFAULT);
        } else if (this instanceof ButtonStateWatcher) {
            ButtonStateWatcher self = (ButtonStateWatcher) this;
            // The hint turns INVISIBLE, keeping its space. Any non-empty text, including only
            // spaces, enables the button.
            self.hintView.setVisibility(View.INVISIBLE);
            self.actionButton.setEnabled(s.toString().length() > 0);
            FragmentHost host = self.host;
            // The tint needs a context to resolve the colour, so it is skipped while
            // getHostContext returns null. The hint and button updates above still happen.
            if (host.getHostContext() != null) {
                TintHelper.setBackgroundTint(self.tintTarget,
                        ColorResolver.getColor(host.getHostContext(), R.color.primary));
            }
        } else if (this instanceof PopupNotificationWatcher) {
            PopupNotificationWatcher self = (PopupNotificationWatcher) this;
            // Any edit pauses the popup's dismiss timer.
            self.notification.dismissTimer.setPaused(true);
            String str = s.toString();
            PopupNotification notification = self.notification;
            ContactInfo ci = notification.contact;
            // Typing state is sent only when the popup has a contact. It keys on raw length, so
            // text of only spaces still sends typing while the send button below stays disabled.
            if (ci != null) {
                int len = str.length();
                ContactManager cm = notification.contactManager;
                if (len != 0) {
                    cm.sendTyping(ci.getJid(JabberId.class), 0);
                } else {
                    cm.sendTypingStopped(ci.getJid(JabberId.class));
                }
            }
            ActivityHelper.applySpans(
                notification,
                notification.textStyleHolder,
                notification.colorHolder,
                notification.fontHolder,
                s,
                notification.entry.getPaint(),
                TextSpanMode.DEFAULT
            );
            // Blankness, not length, decides hasText, so the send button and the voice-note swap
            // treat whitespace-only text as empty.
            boolean hasText = !TextEmptyChecker.isBlank(str);
            self.notification.sendButton.setEnabled(hasText);
            // Each swap runs only on a transition, so the animations do not restart on every
            // keystroke.
            if (self.notification.voiceNoteButton.getVisibility() == View.GONE && !hasText) {
                self.notification.voiceNoteButton.startAnimation(AnimationFactory.create(true));
                self.notification.voiceNoteButton.setVisibility(View.VISIBLE);
                self.notification.sendButton.startAnimation(AnimationFactory.create(false));
                self.notification.sendButton.setVisibility(View.GONE);
            } else if (self.notification.voiceNoteButton.getVisibility() == View.VISIBLE && hasText) {
                self.notification.voiceNoteButton.startAnimation(AnimationFactory.create(false));
                self.notification.voiceNoteButton.setVisibility(View.GONE);
                self.notification.sendButton.startAnimation(AnimationFactory.create(true));
                self.notification.sendButton.setVisibility(View.VISIBLE);
            }
        } else if (this instanceof ViewTextWatcher) {
            ViewTextWatcher self = (ViewTextWatcher) this;
            Context context = self.inputView.getContext();
            TextPaint paint = self.inputView.textView.getPaint();
            TextStyleHolder holder = self.inputView.textStyleHolder;
            // Style spans are applied before handleTextChanged, so the input view's handler sees
            // the already styled text.
            ActivityHelper.applyStyleSpans(s, context, paint, TextSpanMode.DEFAULT, holder);
            self.inputView.handleTextChanged(s);
        } else if (this instanceof PhoneNumberEntryWatcher) {
            PhoneNumberEntryWatcher self = (PhoneNumberEntryWatcher) this;
            String number = s.toString();
            PhoneNumberEntry entry = self.entry;
            // countryIso is the currently selected country. It stays the result unless the lookup
            // below replaces it.
            String countryIso = entry.countryIso;
            // The typed code still matches the selected country: keep that country.
            boolean sameCode = false;
            if (countryIso != null) {
                PhoneCountryCode pcc = entry.countryTable.getByIso(countryIso);
                // This is a case-insensitive string compare against the calling code. If the table
                // has no entry for the ISO code, equalsIgnoreCase(null) gives false. Example:
                // selected country with calling code 44 and text "44" gives sameCode true.
                sameCode = number.equalsIgnoreCase(pcc == null ? null : Integer.toString(pcc.callingCode));
            }
            String iso = self.entry.countryIso;
            // A lookup runs only when the text no longer matches the selected code and either no
            // country is selected or the text is non-empty. Clearing the text therefore keeps the
            // selected ISO code, and a failed lookup leaves iso null.
            if (!sameCode && (iso == null || number.length() > 0)) {
                iso = PhoneNumberFormatter.lookupCountryIso(number);
            }
            // The country is applied only when a code was resolved and the code field has text.
            // The phone field is then rewritten with its non-digit characters removed, and focus
            // moves on from the code field.
            if (iso != null && !TextUtils.isEmpty(self.entry.countryCodeField.getText())) {
                self.entry.setCountry(iso);
                String digits = self.entry.phoneField.getText().toString().replaceAll("\\D", "");
                self.entry.phoneField.setText(digits);
                if (self.entry.countryCodeField.hasFocus()) {
                    self.entry.phoneField.requestFocus();
                }
            }
            PhoneNumberListener phoneListener = self.entry.listener;
            if (phoneListener != null) {
                // The listener gets the raw text and the resolved ISO code, which may be null,
                // even when setCountry was skipped.
                phoneListener.onCodeChanged(number, iso);
            }
        } else if (this instanceof StatusComposerWatcher) {
            StatusComposerWatcher self = (StatusComposerWatcher) this;
            // Every UnderlineSpan over the whole text is removed before the composer-mode spans
            // are applied.
            UnderlineSpan[] spans = s.getSpans(0, s.length(), UnderlineSpan.class);
            for (UnderlineSpan span : spans) {
                s.removeSpan(span);
            }
            TextStatusComposerActivity activity = self.activity;
            ActivityHelper.applySpans(
                activity,
                activity.textStyleHolder,
                activity.colorHolder,
                activity.fontHolder,
                s,
                activity.entry.getPaint(),
                TextSpanMode.STATUS_COMPOSER
            );
            String str = s.toString();
            // Trimmed length decides enablement, so whitespace-only text disables send. The
            // enabled flag is set and then ViewStateHelper applies the matching visual state.
            int trimmed = TextUtils.getTrimmedLength(str);
            boolean en = trimmed > 0;
            self.activity.sendButton.setEnabled(en);
            ViewStateHelper.applyEnabledState(self.activity.sendButton, en, true);
            String url = TextNormalizer.findUrl(str);
            // The previous URL is kept so that preview work starts and pending fetches are
            // cancelled only when the detected URL actually changes, not on every keystroke.
            String prev = activity.currentUrl;
            activity.currentUrl = url;
            // A pending delayed fetch is cancelled only when the URL changes.
            if (!TextUtils.equals(prev, url)) {
                activity.handler.removeCallbacks(activity.pendingPreviewFetch);
            }
            if (url != null) {
                // A URL the user dismissed stays suppressed while it is still in the text. Any
                // other URL clears dismissedUrl.
                if (!url.equals(activity.dismissedUrl)) {
                    activity.dismissedUrl = null;
                    if (!TextUtils.equals(prev, url)) {
                        self.activity.setLinkPreview(DialogUtils.createPreview(url));
                        if (activity.linkPreview == null) {
                            if (self.fetchImmediately) {
                                DialogUtils.fetchPreview(activity.backgroundExecutor,
                                        activity.previewFetcher, url, new StatusLookupCallback(self));
                            } else {
                                TextStatusShowDialogRunnable runnable = new TextStatusShowDialogRunnable(self, url);
                                activity.pendingPreviewFetch = runnable;
                                activity.handler.postDelayed(runnable, 700L);
                            }
                        }
                    }
                } else {
                    // The detected URL is the dismissed one, so no preview is shown and
                    // dismissedUrl is kept.
                    self.activity.setLinkPreview(null);
                }
            } else {
                self.activity.setLinkPreview(null);
            }
            // At or above 700 measured characters, the entry's input type gets
            // TYPE_TEXT_FLAG_NO_SUGGESTIONS. savedInputType equal to 0 marks that nothing is saved
            // yet, so the flag is added only once.
            if (TextStatusComposerActivity.measureLength(s, 0, s.length()) >= 700) {
                if (activity.savedInputType == 0) {
                    activity.savedInputType = activity.entry.getInputType();
                    int saved = activity.savedInputType;
                    // An entry input type of 0 leaves nothing to restore. The marker stays 0, and
                    // the next change tries again.
                    if (saved != 0) {
                        activity.entry.setInputType(saved | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        // Changing the input type is followed by resetting the text and moving the
                        // cursor to the end. The setText re-enters this method, and there
                        // savedInputType is non-zero and the URL is unchanged, so that pass only
                        // returns.
                        self.activity.entry.setText(str);
                        self.activity.entry.setSelection(str.length());
                    }
                }
                // Returning here skips the restore below while the text stays long.
                return;
            }
            // Below 700 measured characters, a saved input type is restored and the marker reset
            // to 0.
            int saved = activity.savedInputType;
            if (saved != 0) {
                activity.entry.setInputType(saved);
                self.activity.savedInputType = 0;
            }
        } else if (this instanceof SharedTextPreviewWatcher) {
            SharedTextPreviewWatcher self = (SharedTextPreviewWatcher) this;
            SharedTextPreviewDialogFragment frag = self.fragment;
            ActivityHelper.applySpans(frag.getHostContext(), frag.textStyleHolder,
                    frag.colorHolder, frag.fontHolder,
                    s, frag.textEntry.getPaint(), TextSpanMode.DEFAULT);
            // The flag was set by onTextChanged for this same edit. The fragment decides what to
            // do with the caption and the flag.
            self.fragment.onCaptionChanged(s, self.fetchImmediately);
        } else if (this instanceof MessageReplyWatcher) {
            MessageReplyWatcher self = (MessageReplyWatcher) this;
            String str = s.toString();
            // Typing is keyed on isEmpty, so spaces alone send typing, while send enablement below
            // uses the trimmed length.
            boolean empty = TextUtils.isEmpty(str);
            if (!empty) {
                self.activity.contactManager.sendTyping(self.contact.getJid(JabberId.class), 0);
            } else {
                self.activity.contactManager.sendTypingStopped(self.contact.getJid(JabberId.class));
            }
            MessageReplyActivity mra = self.activity;
            ActivityHelper.applySpans(
                mra,
                mra.textStyleHolder,
                mra.colorHolder,
                mra.fontHolder,
                s,
                mra.entry.getPaint(),
                TextSpanMode.DEFAULT
            );
            int trimmed = TextUtils.getTrimmedLength(str);
            boolean en = trimmed > 0;
            self.activity.sendButton.setEnabled(en);
            // As in the popup, the swap runs only on an empty/non-empty transition. Empty text
            // shows voice note and attach and hides send, and non-empty text reverses it. The
            // camera and attach buttons animate with the locale's RTL direction.
            if (self.activity.voiceNoteButton.getVisibility() == View.GONE && !en) {
                self.activity.voiceNoteButton.startAnimation(AnimationFactory.create(true));
                self.activity.voiceNoteButton.setVisibility(View.VISIBLE);
                mra.cameraButton.startAnimation(Conversation.createSlideAnimation(
                        mra.localeHelper.isRtl(), true, false));
                mra.attachButton.startAnimation(Conversation.createAttachAnimation(
                        mra.localeHelper.isRtl(), true));
                self.activity.attachButton.setVisibility(View.VISIBLE);
                self.activity.sendButton.startAnimation(AnimationFactory.create(false));
                self.activity.sendButton.setVisibility(View.GONE);
            } else if (self.activity.voiceNoteButton.getVisibility() == View.VISIBLE && en) {
                self.activity.voiceNoteButton.startAnimation(AnimationFactory.create(false));
                self.activity.voiceNoteButton.setVisibility(View.GONE);
                mra.cameraButton.startAnimation(Conversation.createSlideAnimation(
                        mra.localeHelper.isRtl(), false, false));
                mra.attachButton.startAnimation(Conversation.createAttachAnimation(
                        mra.localeHelper.isRtl(), false));
                // The attach button goes GONE at once while its hide animation starts.
                self.activity.attachButton.setVisibility(View.GONE);
                self.activity.sendButton.startAnimation(AnimationFactory.create(true));
                self.activity.sendButton.setVisibility(View.VISIBLE);
            }
        } else if (this instanceof TokenizedSearchWatcher) {
            TokenizedSearchWatcher self = (TokenizedSearchWatcher) this;
            // A null Editable skips both token handling and the query update.
            if (s != null) {
                // Token text skips the focus handling and applyTokens, but the query update below
                // still runs.
                if (!FinalBackspaceAwareEntry.isTokenText(s.toString())) {
                    FinalBackspaceAwareEntry entry = self.entry;
                    // While suppressCallbacks is set, focus handling and applyTokens are skipped.
                    // The query update still runs.
                    if (!entry.suppressCallbacks) {
                        List listeners = entry.listeners;
                        if (listeners != null) {
                            for (SearchTokenHolder token : (List<SearchTokenHolder>) listeners) {
                                if (token.searchInput.viewModel != null) {
                                    UserJid jid = (UserJid) token.searchInput.viewModel.contactJid.getValue();
                                    Object value = token.searchInput.viewModel.tokenType.getValue();
                                    // A null tokenType value counts as 0.
                                    int tokenType = 0;
                                    if (value != null) {
                                        tokenType = (Integer) token.searchInput.viewModel.tokenType.getValue();
                                    }
                                    TokenizedSearchInput input = token.searchInput;
                                    int focused = input.focusedToken;
                                    // With token 1 focused, the token type is reset to 0, set only
                                    // when it differs so observers are not notified needlessly. A
                                    // refresh of the token container is posted, and the loop goes
                                    // on to the next listener.
                                    if (focused == 1) {
                                        Integer zero = 0;
                                        if (!zero.equals(token.searchInput.viewModel.tokenType.getValue())) {
                                            token.searchInput.viewModel.tokenType.setValue(zero);
                                        }
                                        input.tokenContainer.post(new TokenRefreshRunnable(input));
                                        continue;
                                    }
                                    // With token 2 focused, the contact JID is cleared in the same
                                    // way, and a refresh is posted.
                                    if (focused == 2) {
                                        if (!EqualityUtils.areEqual(null, token.searchInput.viewModel.contactJid.getValue())) {
                                            token.searchInput.viewModel.contactJid.setValue(null);
                                        }
                                        input.tokenContainer.post(new TokenRefreshRunnable(input));
                                        continue;
                                    }
                                    // With no token focused, a set token type without a contact
                                    // moves focus to token 1, and a set contact moves it to token
                                    // 2.
                                    if (focused == 0) {
                                        if (jid == null && tokenType != 0) {
                                            TokenizedSearchInput.setFocus(input, 1);
                                            continue;
                                        }
                                        if (jid != null) {
                                            TokenizedSearchInput.setFocus(input, 2);
                                        }
                                    }
                                }
                            }
                        }
                        // applyTokens runs once, after every listener has been visited.
                        self.entry.applyTokens(s);
                    }
                }
                List listeners = self.entry.listeners;
                if (listeners != null) {
                    for (Object o : listeners) {
                        // The query text is recomputed for each listener. It is written to a
                        // listener's view model only when that model exists and the value differs.
                        String query = self.entry.getQueryText(s).toString();
                        if (((SearchTokenHolder) o).searchInput.viewModel != null && query != null
                                && !query.equals(((SearchTokenHolder) o).searchInput.viewModel.query.getValue())) {
                            ((SearchTokenHolder) o).searchInput.viewModel.query.setValue(query);
                        }
                    }
                }
            }
        } else if (this instanceof SendButtonWatcher) {
            SendButtonWatcher self = (SendButtonWatcher) this;
            // Whitespace-only text counts as blank and disables the button.
            if (TextEmptyChecker.isBlank(s.toString())) {
                self.button.setEnabled(false);
            } else {
                self.button.setEnabled(true);
            }
        } else if (this instanceof ConversationSearchWatcher) {
            ConversationSearchWatcher self = (ConversationSearchWatcher) this;
            self.conversation.searchQuery = s.toString();
            Conversation conversation = self.conversation;
            // The raw query is kept, then split into search terms using the conversation's locale
            // helper.
            conversation.searchTerms = SearchTokenizer.tokenize(conversation.searchQuery,
                    conversation.localeHelper);
            conversation.lastSearchQuery = conversation.searchQuery;
            // searchGeneration goes up once per change before every row of the adapter is rebound.
            conversation.searchGeneration++;
            conversation.adapter.notifyDataSetChanged();
        } else if (this instanceof ConversationEntryWatcher) {
            ConversationEntryWatcher self = (ConversationEntryWatcher) this;
            // hasText uses the blank check, so spaces alone keep send disabled and the voice-note
            // button shown.
            boolean hasText = !TextEmptyChecker.isBlank(s.toString());
            self.conversation.sendButton.setEnabled(hasText);
            self.conversation.refreshInputState();
            // The swap runs only on a transition, like the popup and reply branches.
            if (self.conversation.voiceNoteButton.getVisibility() == View.GONE && !hasText) {
                self.conversation.voiceNoteButton.startAnimation(AnimationFactory.create(true));
                self.conversation.voiceNoteButton.setVisibility(View.VISIBLE);
                Conversation conversation = self.conversation;
                conversation.cameraButton.startAnimation(Conversation.createSlideAnimation(
                        conversation.localeHelper.isRtl(), true, false));
                conversation.attachButton.startAnimation(Conversation.createSlideAnimation(
                        conversation.localeHelper.isRtl(), true, true));
                self.conversation.attachButton.setVisibility(View.VISIBLE);
                self.conversation.sendButton.startAnimation(AnimationFactory.create(false));
                self.conversation.sendButton.setVisibility(View.GONE);
            } else if (self.conversation.voiceNoteButton.getVisibility() == View.VISIBLE && hasText) {
                self.conversation.voiceNoteButton.startAnimation(AnimationFactory.create(false));
                self.conversation.voiceNoteButton.setVisibility(View.GONE);
                Conversation conversation = self.conversation;
                conversation.cameraButton.startAnimation(Conversation.createSlideAnimation(
                        conversation.localeHelper.isRtl(), false, false));
                Animation animation = Conversation.createSlideAnimation(
                        conversation.localeHelper.isRtl(), false, true);
                ImageButton button = self.conversation.attachButton;
                // Instead of being set GONE here, the attach button is handed to an animation
                // listener attached to its hide animation.
                animation.setAnimationListener(new HideViewAnimationListener(button));
                self.conversation.attachButton.startAnimation(animation);
                self.conversation.sendButton.startAnimation(AnimationFactory.create(true));
                self.conversation.sendButton.setVisibility(View.VISIBLE);
            }
            String url = TextNormalizer.findUrl(s.toString());
            Conversation conversation = self.conversation;
            conversation.currentUrl = url;
            // A new, non-dismissed URL clears dismissedUrl. A missing or dismissed URL clears the
            // preview in the else branch.
            if (url != null && !url.equals(conversation.dismissedUrl)) {
                conversation.dismissedUrl = null;
                LinkPreview preview = conversation.linkPreview;
                // Unlike the status composer, this compares against the shown preview's URL, so
                // the same URL with a preview already shown starts no work.
                if (preview == null || !TextUtils.equals(preview.url, url)) {
                    self.conversation.setLinkPreview(DialogUtils.createPreview(url));
                    if (conversation.linkPreview == null) {
                        // A pending delayed fetch is cancelled and cleared before a new fetch is
                        // started or scheduled.
                        Runnable runnable = conversation.pendingPreviewFetch;
                        if (runnable != null) {
                            conversation.handler.removeCallbacks(runnable);
                            self.conversation.pendingPreviewFetch = null;
                        }
                        // fetchImmediately comes from onTextChanged for this edit. The delayed
                        // path posts after 700 ms and keeps the runnable so the next URL change
                        // can cancel it.
                        if (self.fetchImmediately) {
                            DialogUtils.fetchPreview(conversation.backgroundExecutor,
                                    conversation.previewFetcher, url, new ConversationLookupCallback(self));
                        } else {
                            ConversationPreviewRunnable fetch = new ConversationPreviewRunnable(self, url);
                            conversation.pendingPreviewFetch = fetch;
                            conversation.handler.postDelayed(fetch, 700L);
                        }
                    }
                }
            } else {
                conversation.setLinkPreview(null);
            }
            // Spans are applied after the button and preview updates, measured with the entry's
            // paint.
            ActivityHelper.applySpans(conversation, conversation.textStyleHolder,
                    conversation.colorHolder, conversation.fontHolder, s,
                    conversation.entry.getPaint(), TextSpanMode.DEFAULT);
        } else if (this instanceof ConversationTypingWatcher) {
            ConversationTypingWatcher self = (ConversationTypingWatcher) this;
            // When typing is disabled, no typing state is sent at all.
            if (!self.conversation.typingDisabled) {
                if (s.toString().length() == 0) {
                    Conversation conversation = self.conversation;
                    // Emptying the field resets composingSent and sends typing stopped. Any
                    // non-empty text sends typing again on every change.
                    conversation.composingSent = false;
                    conversation.contactManager.sendTypingStopped(
                            conversation.contact.getJid(JabberId.class));
                } else {
                    Conversation conversation = self.conversation;
                    conversation.contactManager.sendTyping(
                            conversation.contact.getJid(JabberId.class), 0);
                }
            }
        }
    }

    /**
     * Empty because no branch needs the text from before a change. The password branch instead
     * works out the removed range afterwards from the lengths and the cursor.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    /**
     * Runs before afterTextChanged for the same edit. start, before and count describe that edit:
     * count characters at start replaced before old ones.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (this instanceof PasswordTextWatcher) {
            PasswordTextWatcher self = (PasswordTextWatcher) this;
            PasswordState state = self.state;
            // The check reads the EditText's current text, not sequence, and fires on every change
            // whose length is at least minLength, not only when that length is first reached.
            if (state.listener != null && state.editText.getText() != null) {
                int length = state.editText.getText().length();
                if (length >= state.minLength) {
                    state.listener.onInputComplete(state.inputId, state.editText.getText().toString());
                }
            }
        } else if (this instanceof DebouncedQueryWatcher) {
            // Each change cancels the pending runnable and posts a new one after 500 ms, so only
            // the last edit inside that window runs. The clear button is INVISIBLE for empty text.
            DebouncedQueryWatcher self = (DebouncedQueryWatcher) this;
            Runnable runnable = self.pendingRunnable;
            if (runnable != null) {
                self.owner.handler.removeCallbacks(runnable);
            }
            QueryRunnable query = new QueryRunnable(self, sequence);
            self.pendingRunnable = query;
            self.owner.handler.postDelayed(query, 500L);
            self.clearButton.setVisibility(TextUtils.isEmpty(sequence) ? View.INVISIBLE : View.VISIBLE);
        } else if (this instanceof DebouncedFilterWatcher) {
            // Same 500 ms debounce as the query watcher, with a FilterRunnable. removeCallbacks
            // drops only this watcher's own pending runnable from the owner's handler.
            DebouncedFilterWatcher self = (DebouncedFilterWatcher) this;
            Runnable runnable = self.pendingRunnable;
            if (runnable != null) {
                self.owner.handler.removeCallbacks(runnable);
            }
            FilterRunnable filter = new FilterRunnable(self, sequence);
            self.pendingRunnable = filter;
            self.owner.handler.postDelayed(filter, 500L);
            self.clearButton.setVisibility(TextUtils.isEmpty(sequence) ? View.INVISIBLE : View.VISIBLE);
        } else if (this instanceof DebouncedLookupWatcher) {
            // Same debounce, scheduling a LookupRunnable with the current sequence.
            DebouncedLookupWatcher self = (DebouncedLookupWatcher) this;
            Runnable runnable = self.pendingRunnable;
            if (runnable != null) {
                self.owner.handler.removeCallbacks(runnable);
            }
            LookupRunnable lookup = new LookupRunnable(self, sequence);
            self.pendingRunnable = lookup;
            self.owner.handler.postDelayed(lookup, 500L);
            self.clearButton.setVisibility(TextUtils.isEmpty(sequence) ? View.INVISIBLE : View.VISIBLE);
        } else if (this instanceof DebouncedSearchWatcher) {
            // Same debounce, scheduling a SearchRunnable with the current sequence.
            DebouncedSearchWatcher self = (DebouncedSearchWatcher) this;
            Runnable runnable = self.pendingRunnable;
            if (runnable != null) {
                self.owner.handler.removeCallbacks(runnable);
            }
            SearchRunnable search = new SearchRunnable(self, sequence);
            self.pendingRunnable = search;
            self.owner.handler.postDelayed(search, 500L);
            self.clearButton.setVisibility(TextUtils.isEmpty(sequence) ? View.INVISIBLE : View.VISIBLE);
        } else if (this instanceof DelayedSearchWatcher) {
            // Same 500 ms debounce, but this watcher has no clear button to update.
            DelayedSearchWatcher self = (DelayedSearchWatcher) this;
            Runnable runnable = self.pendingRunnable;
            if (runnable != null) {
                self.owner.handler.removeCallbacks(runnable);
            }
            DelayedSearchRunnable search = new DelayedSearchRunnable(self, sequence);
            self.pendingRunnable = search;
            self.owner.handler.postDelayed(search, 500L);
        } else if (this instanceof StatusComposerWatcher) {
            StatusComposerWatcher self = (StatusComposerWatcher) this;
            int codePointCount;
            // Only a net insertion counts. Code points in the inserted range start to start +
            // count are counted, and a deletion or a shrinking replacement gives 0. Example:
            // pasting "abc" gives 3, so the fetch is immediate; typing a space gives 1 whitespace,
            // so also immediate; typing "a" gives false; one emoji of two chars is 1 code point,
            // so also false.
            if (count > before) {
                codePointCount = Character.codePointCount(sequence, start, count + start);
            } else {
                codePointCount = 0;
            }
            // Pasted text or a typed separator triggers the link preview right away.
            self.fetchImmediately = codePointCount > 1 || codePointCount == 1
                    && Character.isWhitespace(Character.codePointAt(sequence, start));
        } else if (this instanceof SharedTextPreviewWatcher) {
            SharedTextPreviewWatcher self = (SharedTextPreviewWatcher) this;
            int codePointCount;
            if (count > before) {
                codePointCount = Character.codePointCount(sequence, start, count + start);
            } else {
                codePointCount = 0;
            }
            // Same rule as the status composer. The flag is handed to the fragment in
            // afterTextChanged.
            self.fetchImmediately = codePointCount > 1 || codePointCount == 1
                    && Character.isWhitespace(Character.codePointAt(sequence, start));
        } else if (this instanceof NonEmptyButtonWatcher) {
            ((NonEmptyButtonWatcher) this).button.setEnabled(sequence.length() > 0);
        } else if (this instanceof ConversationEntryWatcher) {
            ConversationEntryWatcher self = (ConversationEntryWatcher) this;
            int codePointCount;
            if (count > before) {
                codePointCount = Character.codePointCount(sequence, start, count + start);
            } else {
                codePointCount = 0;
            }
            // Same insertion rule, read by the link-preview code in this watcher's
            // afterTextChanged branch. Example: autocorrect replacing "teh" with "the " has before
            // 3 and count 4, giving 4 code points and an immediate fetch.
            self.fetchImmediately = codePointCount > 1 || codePointCount == 1
                    && Character.isWhitespace(Character.codePointAt(sequence, start));
        }
    }
}
