/*
 * Turns the fragment's status list into story bubbles. Each entry that is a StatusesRow gets a
 * name, a progress ring, a picture and a click action, and any other entry is shrunk to zero size.
 * getItemCount and onBindViewHolder both read the fragment's getDataStatus list, and a preference
 * can report zero items to hide every bubble. A bind sets the name and ring first, then the
 * spacers, then mThumbnail (which may call initThumbnail to draw the latest status), and last
 * setConfig for colours and the counter badge. The own entry, found by the jid "status_me", takes
 * its own text, ring and click paths.
 */
package id.nusantara.stories;

import app.payments.BaseActivity;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.DialogToastActivity;
import app.payments.TextDrawable;
import app.payments.FileData;
import app.payments.FileProtocol;
import app.payments.ListAdapterBase;
import app.payments.MeManager;
import app.payments.PictureManager;
import app.payments.Preconditions;
import app.payments.Protocol;
import app.payments.ProtocolIcons;
import app.payments.StatusInfo;
import app.payments.StatusesHelper;
import app.payments.StatusesRow;
import app.payments.StockPicture;
import app.payments.StyledProtocol;
import app.payments.TextProtocol;
import app.payments.TextStyleHolder;
import app.payments.ViewColorHolder;
import app.payments.ViewFontHolder;
import app.payments.ViewHolder;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevik.ContactStatusThumbnail;
import com.brarevik.StatusesFragment;
import com.brarevik.TextData;
import com.brarevik.TextEmojiLabel;
import com.brarevik.status.playback.MyStatusesActivity;
import com.brarevik.status.playback.StatusPlaybackActivity;

import id.nusantara.dialog.DialogStories;
import id.nusantara.utils.Colors;
import id.nusantara.utils.ContactHelper;
import id.nusantara.utils.Prefs;
import id.nusantara.utils.Tools;
import id.nusantara.value.Stories;

import android.content.Intent;

import java.io.File;

public class StoriesAdapter extends ListAdapterBase<StoriesAdapter.StatusHolder> {

    /**
     * Supplies the data list and the stock statuses fragment, whose helper, thumbnail loader,
     * placeholder and style holders initThumbnail uses.
     */
    private FragmentStories mFragmentStories;
    /**
     * Overwritten on every bind and read only inside onBindViewHolder, so it holds whichever entry
     * was bound last.
     */
    private Object object;
    /**
     * Stays null when the hosting activity is not a DialogToastActivity; the click handlers and
     * the TextDrawable both use it.
     */
    DialogToastActivity mHomeActivity;

    public StoriesAdapter(FragmentStories fragmentStories) {
        mFragmentStories = fragmentStories;
        BaseActivity homeActivity = fragmentStories.getActivity();
        if (homeActivity instanceof DialogToastActivity) {
            mHomeActivity = (DialogToastActivity) homeActivity;
        }
    }

    @Override
    public int getItemCount() {
        // The preference defaults to true; when it is false the count is 0, so nothing binds even
        // though the list has entries.
        if (Prefs.getBoolean("enable_ig_stories", true)) {
            return mFragmentStories.getDataStatus().size();
        } else {
            return 0;
        }
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is looked up by a name taken from the Stories setting, so every holder in
        // this adapter inflates the same layout.
        int layout = Tools.intLayout(Stories.storiesView());
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);
        return new StatusHolder(v);
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {
        object = mFragmentStories.getDataStatus().get(position);
        if (object instanceof StatusesRow) {
            // Recycled holders may last have been bound to a non-row entry and shrunk to 0x0, so
            // the wrap-content size is restored here.
            holder.mContactBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final StatusInfo status = ((StatusesRow) object).statusInfo;
            String jid = ContactHelper.getJID(status.jid);
            boolean isMyStatus = jid.contentEquals("status_me");
            ContactInfo contactInfo = null;
            MeManager meManager = MeManager.getInstance();
            if (isMyStatus) {
                contactInfo = meManager.contactInfo;
                // A progress of (1, 1) draws the own ring as complete, in the FAB colour.
                holder.mContactPhoto.setStoryProgress(1, 1);
                holder.mContactPhoto.setUnseenRingColor(Colors.warnaFab());
                // An index of 0 means there is no own status yet: the label reads "Add" and a
                // click opens DialogStories. Otherwise the label reads "You" and a click opens
                // MyStatusesActivity.
                if (status.index == 0) {
                    holder.mContactName.setText("Add");
                } else {
                    holder.mContactName.setText("You");
                }
            } else {
                ContactsManager contactsManager = ContactsManager.getInstance();
                contactInfo = contactsManager.getContact(status.jid);
                holder.mContactName.setText(contactInfo.displayName);
                // Count and index are handed to the ring as they are, for example count 3 with
                // index 1.
                holder.mContactPhoto.setStoryProgress(status.count, status.index);
            }

            // By Java precedence this is (test mode and position 0) or isMyStatus, so outside test
            // mode only the own entry gets the start spacer.
            marginView(holder, position, Tools.ISTESTMODE() && (position == 0) || isMyStatus);

            final ContactInfo finalContactInfo = contactInfo;
            Runnable thumbnailRunnable = new Runnable() {
                @Override
                public void run() {
                    mThumbnail(finalContactInfo, holder, status);
                }
            };
            Thread t = new Thread(thumbnailRunnable);
            t.setName("StatusesAdapterThread");
            // Calling run() rather than start() runs mThumbnail on the binding thread, so the
            // pictures are in place before setConfig runs.
            t.run();

            // setConfig runs after the branch above, so for contacts it overrides the unseen ring
            // colour, while the own entry keeps the FAB colour.
            setConfig(holder, status);

            final String finalJid = jid;

            holder.mContactSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!finalJid.equals("status_me")) {
                        // Contact bubbles open playback with the normalised jid as the "jid"
                        // extra.
                        Intent intent = new Intent(mHomeActivity, StatusPlaybackActivity.class);
                        intent.putExtra("jid", finalJid);
                        mHomeActivity.startActivity(intent);
                    } else {
                        if (status.index == 0) {
                            new DialogStories(mHomeActivity).show();
                        } else {
                            mHomeActivity.startActivity(new Intent(mHomeActivity, MyStatusesActivity.class));
                        }
                    }
                }
            });
        } else {
            // Entries that are not rows take no space, and no listener is set for them in this
            // bind.
            holder.mContactBg.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        }
    }

    /**
     * Loads a 200-pixel contact picture and falls back to the stock picture, then places the
     * picture and the latest status preview according to the story style and the preferences. Any
     * exception is printed and swallowed, so the bubble keeps whatever images were already set.
     */
    final void mThumbnail(ContactInfo contactInfo, final StatusHolder holder, StatusInfo status) {
        try {
            int size = 200;
            Bitmap thumbnail = PictureManager.getInstance().getBitmap(contactInfo,
                    size, 0.0f, false);
            if (thumbnail == null) {
                thumbnail = StockPicture.getInstance().getDefaultPicture(contactInfo);
            }
            // In the IG and card styles the ring image shows either the status preview (when
            // key_ig_thumbnail is on) or the contact picture.
            if (Stories.isIgStories() || Stories.isCardStories()) {
                if (Prefs.getBoolean("key_ig_thumbnail", false)) {
                    initThumbnail(thumbnail, holder.mContactPhoto, status);
                } else {
                    holder.mContactPhoto.setImageBitmap(thumbnail);
                }
            } else {
                holder.mContactPhoto.setImageBitmap(thumbnail);
                // In the other styles the separate mThumbnail view is hidden when
                // key_hide_thumbnail is on, and the preview then goes into the ring only if
                // key_as_thumbnail is also on.
                if (Prefs.getBoolean("key_hide_thumbnail", false)) {
                    if (Prefs.getBoolean("key_as_thumbnail", false)) {
                        initThumbnail(thumbnail, holder.mContactPhoto, status);
                    }
                    holder.mThumbnail.setVisibility(View.GONE);
                } else {
                    holder.mContactPhoto.setImageBitmap(thumbnail);
                    initThumbnail(thumbnail, holder.mThumbnail, status);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The protocol is cached on status.thumbProtocol. On the first bind it is looked up by the
     * status timestamp and the default picture is shown at once; later binds reuse the cached
     * protocol. File protocols go to the thumbnail loader, types 0 and 27 become a TextDrawable,
     * and all others show an icon.
     */
    private void initThumbnail(Bitmap mPictDefault, ImageView thumb, StatusInfo status) {
        Protocol p = status.thumbProtocol;
        StatusesHelper statusesHelper = mFragmentStories.mStockStatusesFragment.mStatusesHelper;
        // If the lookup returns null the cache stays empty, so the next bind looks it up again and
        // only the default picture is shown.
        if (p == null) {
            p = statusesHelper.messages.protocolIndex.getProtocol(status.timestamp);
            status.thumbProtocol = p;
            thumb.setImageBitmap(mPictDefault);
        }
        if (p != null) {
            if (p instanceof FileProtocol) {
                FileProtocol fp = (FileProtocol) p;
                FileData fd = fp.fileData;
                Preconditions.checkNotNull(fd);
                File file = fd.file;
                // A file that is already on disk is loaded directly; otherwise the loader works
                // from the protocol, with the fragment's placeholder meanwhile.
                if (file != null && file.exists()) {
                    mFragmentStories.mStockStatusesFragment.thumbnailLoader.loadFile(fp, thumb,
                            mFragmentStories.mStockStatusesFragment.placeholder, false);
                } else {
                    mFragmentStories.mStockStatusesFragment.thumbnailLoader.loadProtocol(fp, thumb,
                            mFragmentStories.mStockStatusesFragment.placeholder);
                }
            } else {
                byte type = p.type;
                // Types 0 and 27 are text statuses, drawn as styled text
                if (type == 0 || type == 27) {
                    thumb.setTag("");
                    String text;
                    if (p instanceof TextProtocol) {
                        text = ((TextProtocol) p).getTextValue();
                    } else {
                        text = p.getText();
                        Preconditions.checkNotNull(text);
                    }
                    final StatusesFragment thisFrag = mFragmentStories.mStockStatusesFragment;
                    final DialogToastActivity context = mHomeActivity;
                    final ViewColorHolder colorHolder = thisFrag.mColorHolder;
                    final ViewFontHolder fontHolder = thisFrag.mFontHolder;
                    // Long texts are cut before drawing, so a 1000-character status renders only
                    // its first 700 characters.
                    final int maxTextLen = 700;
                    if (text.length() > maxTextLen) {
                        text = text.substring(0, maxTextLen);
                    }
                    // This cast assumes text types are StyledProtocol; a failed cast is caught in
                    // mThumbnail. When textData is null the thumb keeps its current image.
                    TextData textData = ((StyledProtocol) p).textData;
                    TextStyleHolder styleHolder = thisFrag.mStyleHolder;
                    if (textData != null) {
                        TextDrawable d = new TextDrawable(context, styleHolder, colorHolder, fontHolder, text, textData);
                        // Only a plain ImageView gets the text background colour; the ring
                        // thumbnail keeps its own background.
                        if (!(thumb instanceof ContactStatusThumbnail)) {
                            thumb.setBackgroundColor(d.textStyle.backgroundColor);
                        }
                        thumb.setImageDrawable(d);
                    }
                } else {
                    thumb.setTag("");
                    thumb.setImageResource(ProtocolIcons.getIconResource(p));
                }
            }
        }
    }

    /**
     * The start spacer shows only when the flag is true. The end spacer shows only on the last
     * item, for example position 4 of 5 items. The parameter receives the combined flag from the
     * caller, not just the own-status test.
     */
    private void marginView(StatusHolder holder, int position, boolean isMyStatus) {
        if (isMyStatus) {
            holder.mStart.setVisibility(View.VISIBLE);
            holder.mEnd.setVisibility(View.GONE);
        } else {
            holder.mStart.setVisibility(View.GONE);
            if (position == getItemCount() - 1) {
                holder.mEnd.setVisibility(View.VISIBLE);
            } else {
                holder.mEnd.setVisibility(View.GONE);
            }
        }
    }

    private void setConfig(StatusHolder holder, StatusInfo status) {
        // Card styling applies only when the selector in the inflated layout is a CardView. Then,
        // with key_story_elevation on (the default) and API 21 or later, a 3dp elevation replaces
        // the configured one.
        if (holder.mContactSelector instanceof CardView) {
            ((CardView) holder.mContactSelector).setCardBackgroundColor(Stories.cardColor());
            ((CardView) holder.mContactSelector).setCardElevation(Stories.cardElevation());
            ((CardView) holder.mContactSelector).setRadius(Tools.dpToPx(Stories.cardRounded()));
            if (Prefs.getBoolean("key_story_elevation", true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((CardView) holder.mContactSelector).setCardElevation(Tools.dpToPx(3.0F));
                }
            }
        }
        holder.mContactPhoto.setSeenRingColor(Stories.seenColor());
        // The own status keeps the ring colour its bind gave it.
        if (!ContactHelper.getJID(status.jid).contentEquals("status_me")) {
            holder.mContactPhoto.setUnseenRingColor(Stories.unseenColor());
        }
        holder.mContactName.setTextColor(Stories.nameColor());

        // The counter background is tinted with SRC_ATOP, so the drawable takes the counter colour
        // while keeping its circle shape.
        holder.mCounterHolder.setBackground(Tools.colorDrawable("bg_circle_primary", Stories.counterColor(), PorterDuff.Mode.SRC_ATOP));
        holder.mCounter.setTextColor(Stories.seenColor());
        holder.mCounter.setText(String.valueOf(status.count));

        // The full style shows the badge whenever the count is above 0; other styles also need
        // key_story_badge. A count of 0 or below always hides it.
        if (Stories.isFullStories()) {
            if (status.count <= 0) {
                holder.mCounterHolder.setVisibility(View.GONE);
            } else {
                holder.mCounterHolder.setVisibility(View.VISIBLE);
            }
        } else {
            if (Prefs.getBoolean("key_story_badge", false)) {
                if (status.count <= 0) {
                    holder.mCounterHolder.setVisibility(View.GONE);
                } else {
                    holder.mCounterHolder.setVisibility(View.VISIBLE);
                }
            } else {
                holder.mCounterHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds every view by resource name through Tools.intId, so a field stays null if the chosen
     * layout lacks that id.
     */
    public class StatusHolder extends ViewHolder {

        public ContactStatusThumbnail mContactPhoto;
        public TextEmojiLabel mContactName;
        public ImageView mThumbnail;
        public ImageView mAdd;
        public View mStart, mEnd;
        public LinearLayout mContactBg;
        public View mContactSelector, mCounterHolder;
        public TextView mCounter;

        public StatusHolder(View v) {
            super(v);
            mContactPhoto = v.findViewById(Tools.intId("contact_photo"));
            mContactSelector = v.findViewById(Tools.intId("contact_selector"));
            mContactBg = v.findViewById(Tools.intId("mContactBg"));
            mThumbnail = v.findViewById(Tools.intId("mThumbnail"));
            mContactName = v.findViewById(Tools.intId("contact_name"));
            mAdd = v.findViewById(Tools.intId("add_button"));
            mStart = v.findViewById(Tools.intId("mStoriesStart"));
            mEnd = v.findViewById(Tools.intId("mStoriesEnd"));
            mCounterHolder = v.findViewById(Tools.intId("mCounterHolder"));
            mCounter = v.findViewById(Tools.intId("mCounter"));
        }

    }
}
