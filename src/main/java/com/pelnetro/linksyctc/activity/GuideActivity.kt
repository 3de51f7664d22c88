/*
 * Shows the guide screen: the layout's parallax container is set up with two page layouts, a third
 * page wrapped in a GuidePageFragment is appended, and the Launcher companion opens the screen
 * from any Context.
 */
package com.pelnetro.linksyctc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.fragment.GuidePageFragment
import kotlinx.android.synthetic.main.activity_guide.*

/**
 * Description:引导页
 */
class GuideActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android throws if a window feature is requested after content is set, so this call must
        // stay before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_guide)
        parallaxContainer.setUp(R.layout.layout_guide1,R.layout.layout_guide2)
        parallaxContainer.addPage(GuidePageFragment.newInstance(R.layout.layout_guide3))
    }

    companion object Launcher{
        fun start(context: Context){
            val intent = Intent(context,GuideActivity::class.java)
            context.startActivity(intent)
        }
    }
}
