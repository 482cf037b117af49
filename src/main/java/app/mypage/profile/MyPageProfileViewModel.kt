/*
 * Holds the editable profile for a my-page screen: it loads it on creation through reload and
 * sends it to ProfileApi in saveProfile. List items edit it through updateProfile, which stores a
 * new copy in the one LiveData behind profile, mutableProfile and profileFlow. Saving needs a
 * profile to be loaded first. Failures go to handleError, which picks between the screen state, a
 * field error and a general message.
 */
package app.mypage.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.api.ProfileApi
import app.analytics.UserProfileTrackers
import app.common.AdLoadState
import app.common.Logger
import app.common.ResourceResolver
import app.common.RewardedAdSource
import app.common.toApiError
import app.descriptors.lowercase
import app.livedata.SingleLiveEvent
import com.galritec.R
import com.galritec.data.entity.Profile
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.asFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class MyPageProfileViewModel(
  internal val profileApi: ProfileApi,
  private val resourceResolver: ResourceResolver,
  private val userProfileTrackers: UserProfileTrackers,
  private val logger: Logger
) : ViewModel(), RewardedAdSource {

  private val _profile = MutableLiveData<Profile>()
  val profile: LiveData<Profile> = _profile
  /**
   * This is the same backing LiveData as profile, so writes through it reach every observer and
   * profileFlow.
   */
  internal val mutableProfile: MutableLiveData<Profile> get() = _profile

  /** The loaded profile and each edit of it. */
  val profileFlow: Flow<Profile> get() = _profile.asFlow()

  private val _saved = SingleLiveEvent<Unit>()
  val saved: LiveData<Unit> = _saved

  private val _loading = SingleLiveEvent<Boolean>()
  val loading: LiveData<Boolean> = _loading

  private val _errorMessage = SingleLiveEvent<String>()
  val errorMessage: LiveData<String> = _errorMessage

  private val _fieldError = SingleLiveEvent<String>()
  val fieldError: LiveData<String> = _fieldError

  /**
   * Starts at LOADING; loadState, viewState and mutableViewState all read this one LiveData.
   */
  private val _viewState = MutableLiveData(AdLoadState.LOADING)
  override val loadState: LiveData<AdLoadState> = _viewState
  internal val mutableViewState: MutableLiveData<AdLoadState> get() = _viewState
  val viewState: LiveData<AdLoadState> get() = _viewState

  init {
    // The first load, when the screen's view model is made.
    reload()
  }

  /**
   * The view state moves to IDLE only after the profile is set; load errors pass true so they
   * show as a screen state.
   */
  override fun reload() {
    // The load of ProfileLoadCoroutine (it ends in IDLE, which the menu waits for).
    viewModelScope.launch { loadProfile(this@MyPageProfileViewModel) }
  }

  /**
   * プロフィール保存
   */
  fun saveProfile() {
    viewModelScope.launch {
      try {
        // Loading is set before the request and cleared in finally, so it goes back to false
        // whether the save succeeds, fails or is cancelled.
        _loading.value = true
        val profile = _profile.value!!
        // プロフィール情報を変更
        profileApi.updateProfile(profile)
        userProfileTrackers.reportFavoriteCategories(profile)
        _saved.value = Unit
      } catch (e: Throwable) {
        // False marks a save failure, so a non-API error becomes a message instead of the screen's
        // error state.
        handleError(false, e)
      } finally {
        _loading.value = false
      }
    }
  }

  fun updateProfile(profileItem: ProfileItem) {
    // Does nothing until a profile is loaded; each branch stores a new copy, so observers receive
    // a fresh value.
    _profile.value?.let { profile ->
      when (profileItem) {
        is ProfileItem.AgeItem ->
          _profile.value = profile.copy(age = profileItem.value)
        is ProfileItem.GenderItem ->
          _profile.value = profile.copy(gender = profileItem.value)
        is ProfileItem.ComicCategoryItem -> {
          val categories = profile.favoriteComicCategories.toMutableList()
          // Toggles membership: with categories [a, b], choosing a gives [b] and choosing c gives
          // [a, b, c].
          if (categories.contains(profileItem.value)) {
            categories.remove(profileItem.value)
          } else {
            categories.add(profileItem.value)
          }
          _profile.value = profile.copy(favoriteComicCategories = categories)
        }
      }
    }
  }

  internal fun handleError(loading: Boolean, error: Throwable) {
    // A cancelled coroutine is neither logged nor shown.
    if (error is CancellationException) return
    logger.logError(error)
    when (val apiError = error.toApiError()) {
      // An error that toApiError cannot map depends on the caller: true sets the ERROR state and
      // false shows the connection error string.
      null ->
        if (loading) {
          _viewState.value = AdLoadState.ERROR
        } else {
          _errorMessage.value =
            resourceResolver.getString(R.string.common_connection_error_message)
        }
      else -> {
        val errorMessage = apiError.message
        logger.logWarning("error : ${apiError.code}")
        // The code equal to 7.lowercase() goes to fieldError and any other code goes to
        // errorMessage, both carrying the API error's message.
        when (apiError.code) {
          7.lowercase() -> {
            _fieldError.value = errorMessage
          }
          else -> {
            _errorMessage.value = errorMessage
          }
        }
      }
    }
  }
}
