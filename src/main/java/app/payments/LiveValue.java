package app.payments;

import androidx.lifecycle.MutableLiveData;

/** A value that screens observe for as long as they are started. */
public class LiveValue extends MutableLiveData {
}
