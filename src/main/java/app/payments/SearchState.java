package app.payments;

import androidx.lifecycle.MutableLiveData;

/** One part of the search state that the search screen observes. */
public class SearchState extends MutableLiveData<Object> {
}
