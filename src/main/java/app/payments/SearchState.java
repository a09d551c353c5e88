/*
 * LiveData holder for a value of any type, adding nothing to MutableLiveData.
 */
package app.payments;

import androidx.lifecycle.MutableLiveData;

public class SearchState extends MutableLiveData<Object> {
}
