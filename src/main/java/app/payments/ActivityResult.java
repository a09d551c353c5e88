/*
 * Plain holder pairing an activity result code and its Intent with a raw list of items.
 */
package app.payments;

import android.content.Intent;

import java.util.List;

public class ActivityResult {

    public int resultCode;

    public Intent data;

    public List items;
}
