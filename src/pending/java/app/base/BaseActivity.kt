package app.base

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import f.d_2
import javax.inject.Inject
import pn.EventLogger

abstract class BaseActivity : d_2 {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        EventLogger.attach(this)
        // The fragment factory is set before super.onCreate so that fragments restored from
        // savedInstanceState are built by the injected factory.
        z().fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }
}
