/*
 * Builds the page that shows the user's own contact code. It asks the server helper for a code
 * made from the user's raw id and display name, puts the link prefix in front, and shows the
 * result as text. It also renders that link as a black-on-white QR bitmap. When no own id is
 * known, the layout is returned without a link or an image.
 */
package com.brarevik.qrcode.contactqr;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.payments.BaseFragment;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.MeManager;
import com.brarevik.R;
import com.brarevik.server.ContactQrServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.whatsapp.jid.UserJid;

public class ContactQrMyCodeFragment extends BaseFragment {

    /**
     * Pixel width and height of both the encoded matrix and the bitmap, so the loop below maps
     * each matrix cell to one pixel.
     */
    private static final int SIZE = 512;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_qr_mine, container, false);
        UserJid me = MeManager.getInstance().meJid;
        if (me == null) {
            return view;
        }
        ContactInfo self = ContactsManager.getInstance().getContactInfo(me);
        String link = ContactQrActivity.CODE_PREFIX + ContactQrServer.getInstance().getCode(me.getRawString(), self.displayName);
        ((TextView) view.findViewById(R.id.my_code_link)).setText(link);
        try {
            // If encoding fails, the link text stays visible and the image is left unset.
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, SIZE, SIZE);
            // RGB_565 is enough because only black and white are drawn.
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Sets each pixel one at a time: 512 × 512 gives 262,144 calls.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) view.findViewById(R.id.my_code_image)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            com.whatsapp.util.Log.e("contactqr/mycode", e);
        }
        return view;
    }
}
