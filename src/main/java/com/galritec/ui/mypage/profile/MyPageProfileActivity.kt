/*
 * Supplies the activity_mypage_profile layout to BaseActivity and adds no behavior of its own.
 */
package com.galritec.ui.mypage.profile

import app.base.BaseActivity
import com.galritec.R

class MyPageProfileActivity : BaseActivity(R.layout.activity_mypage_profile)
