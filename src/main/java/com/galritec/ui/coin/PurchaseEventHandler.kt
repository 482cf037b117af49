/*
 * Turns each event from the purchase view-model into a visible action on the fragment: an alert
 * dialog, a snackbar, the progress dialog, or opening a URL. It is itself a function from event to
 * Unit, so it can be handed over directly wherever such a callback is taken. Dialog buttons that
 * need behaviour get a click or cancel listener bound to the fragment, while buttons given null
 * only close their dialog. The progress dialog lives on the fragment, so every show and hide event
 * works on the same stored instance.
 */
package com.galritec.ui.coin

import app.coin.purchase.PurchaseCoinDialogCancelListener
import app.coin.purchase.PurchaseCoinDialogClickListener
import app.common.createProgressDialog
import app.common.openUrl
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.galritec.R

/**
 * Callback when we receive events of view-model.
 */
class PurchaseEventHandler(
    private val fragment: PurchaseCoinFragment
) : (PurchaseCoinViewModel.Event) -> Unit {
    // The number given to a dialog listener selects the action it performs
    override fun invoke(event: PurchaseCoinViewModel.Event) {
        when (event) {
            is PurchaseCoinViewModel.Event.ShowError -> {
                val error = event.error
                MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                    // Because PurchaseError is sealed, this when needs no else branch; adding a
                    // new subclass stops it compiling until a message is chosen here.
                    // BillingUnavailable and BillingNotSupported deliberately end up with the same
                    // text.
                    val message = when (error) {
                        PurchaseError.BillingUnavailable -> {
                            fragment.getString(R.string.billing_unavailable_message)
                        }
                        PurchaseError.BillingNotSupported -> {
                            fragment.getString(R.string.billing_unavailable_message)
                        }
                        PurchaseError.SkuQueryFailed -> {
                            fragment.getString(R.string.query_sku_details_error_message)
                        }
                        PurchaseError.ProcessPurchaseFailed -> {
                            fragment.getString(R.string.process_purchase_error_message)
                        }
                        PurchaseError.PurchaseFailed -> {
                            fragment.getString(R.string.failure_purchase_message)
                        }
                        // Show result from API
                        is PurchaseError.ApiFailure -> {
                            // Unlike the other cases, the text comes from the API error rather
                            // than a string resource, so it is shown as the server sent it.
                            error.apiError.message
                        }
                    }
                    setMessage(message)
                    // The == check works because ProcessPurchaseFailed is a singleton object. Only
                    // this error offers a yes/no choice; every other error gets a single OK
                    // button.
                    if (error == PurchaseError.ProcessPurchaseFailed) {
                        setPositiveButton(
                            R.string.yes,
                            PurchaseCoinDialogClickListener(
                                fragment,
                                2
                            )
                        )
                        setNegativeButton(
                            R.string.no,
                            PurchaseCoinDialogClickListener(
                                fragment,
                                3
                            )
                        )
                        // Cancelling the dialog, for example with back or an outside tap, passes
                        // 0, the same number the Yes button of the continue-confirmation dialog
                        // uses.
                        setOnCancelListener(
                            PurchaseCoinDialogCancelListener(
                                fragment,
                                0
                            )
                        )
                    } else {
                        // A null listener means OK just dismisses the dialog without calling back
                        // into the fragment.
                        setPositiveButton(android.R.string.ok, null)
                    }
                }.show()
            }

            is PurchaseCoinViewModel.Event.ShowSnackbar -> {
                // requireView throws if the fragment currently has no view, so this event must
                // arrive while the view exists.
                val view = fragment.requireView()
                val message = event.message
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
            }

            // Should ask for continue purchase
            PurchaseCoinViewModel.Event.ConfirmContinue -> {
                MaterialAlertDialogBuilder(
                    fragment.requireContext()
                ).apply {
                    setMessage(R.string.confirm_to_continue_purchase_message)
                    setPositiveButton(
                        R.string.yes,
                        PurchaseCoinDialogClickListener(
                            fragment,
                            0
                        )
                    )
                    // No has no listener, so declining simply closes the dialog and nothing else
                    // happens.
                    setNegativeButton(R.string.no, null)
                }.show()
            }

            // Has pending purchase
            PurchaseCoinViewModel.Event.HasPendingPurchase -> {
                MaterialAlertDialogBuilder(
                    fragment.requireContext()
                ).apply {
                    setMessage(R.string.has_pending_purchase_message)
                    setPositiveButton(android.R.string.ok, null)
                }.show()
            }

            // Show or hide the progress dialog, creating it on first use
            is PurchaseCoinViewModel.Event.ShowProgress -> {
                if (event.show) {
                    // The dialog is built lazily on the first show and stored on the fragment, so
                    // later hide events dismiss that same instance instead of a new one.
                    if (null == fragment.progressDialog) {
                        fragment.progressDialog = createProgressDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.processing)
                        )
                    }
                    val dialog = fragment.progressDialog
                    // The isShowing checks make repeated events harmless: two show events in a row
                    // display the dialog once, and a hide event when nothing is showing, or
                    // nothing was ever created, does nothing.
                    if (null != dialog && !dialog.isShowing) {
                        dialog.show()
                    }
                } else {
                    val dialog = fragment.progressDialog
                    if (null != dialog && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

            is PurchaseCoinViewModel.Event.OpenUrl -> {
                // The URL is opened through the hosting activity; requireActivity throws if the
                // fragment is detached.
                fragment.requireActivity().openUrl(event.url)
            }

            // Ask the user to sign up
            is PurchaseCoinViewModel.Event.NeedToSignup -> {
                MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                    setMessage(R.string.need_to_signup_message)
                    // The sign-up button passes 1 to its listener, and Cancel has no listener, so
                    // it only closes the dialog.
                    setPositiveButton(
                        R.string.signup,
                        PurchaseCoinDialogClickListener(
                            fragment,
                            1
                        )
                    )
                    setNegativeButton(R.string.cancel, null)
                }.show()
            }
        }
    }
}
