package com.galritec.ui.coin

import app.base.BaseActivity
import com.galritec.R

/**
 * Hosts the coin purchase screen through activity_purchase_coin, on top of BaseActivity.
 */
class PurchaseCoinActivity : BaseActivity(R.layout.activity_purchase_coin)
