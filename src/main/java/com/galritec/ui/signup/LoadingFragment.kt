/*
 * A fragment that only inflates the loading layout and holds no logic.
 */
package com.galritec.ui.signup

import androidx.fragment.app.Fragment
import com.galritec.R

class LoadingFragment : Fragment(R.layout.fragment_loading)
