/*
 * Holds a Boolean LiveData that starts false and is exposed mutably.
 */
package app.state

import androidx.lifecycle.MutableLiveData

class ObservableFlag {
    private val mutableFlag = MutableLiveData<Boolean>(false)
    val flag: MutableLiveData<Boolean> = mutableFlag

}
