/*
 * Raw-typed MutableLiveData subclass that adds nothing and is used for observable values.
 */
package app.payments;

import androidx.lifecycle.MutableLiveData;

public class LiveValue extends MutableLiveData {
}
