/*
 * Shows the splash layout and asks SplashPresenter to start its delay. The SplashView callbacks
 * below carry out the navigation. The home and onboarding paths open a new activity and finish
 * this one, so it leaves the back stack. The login path only reveals the title with a circular
 * animation and hands the animation's events to SplashAnimatorListener.
 */
package com.valsavia.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.TextView

import app.splash.SplashAnimatorListener
import app.splash.SplashPresenter
import app.ui.BaseScreen

import com.valsavia.R
import com.valsavia.home.HomeActivity
import com.valsavia.onboarding.OnBoardingActivity

import kotlin.math.hypot

class SplashActivity : BaseScreen(), SplashPresenter.SplashView {

    @JvmField val presenter = SplashPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        presenter.createDelay(false)
    }

    override fun onDestroy() {
        // Cancelling the job and clearing the view reference keeps the presenter from holding this
        // destroyed activity.
        presenter.job.cancel()
        presenter.view = null
        super.onDestroy()
    }

    override fun moveToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun moveToOnboarding(getStarted: Boolean) {
        val intent = Intent(this, OnBoardingActivity::class.java).apply {
            putExtra("get_started", getStarted)
        }
        startActivity(intent)
        finish()
    }

    override fun moveToLogin() {
        val titleView = findViewById<TextView>(R.id.splash_title)
        // get the center for the clipping circle
        val cx = titleView.width / 2
        // The hypot of the two half sizes is the distance from the center to a corner, so the
        // circle ends up covering the whole view. For example, a 200×100 title gives cx 100, cy 50
        // and a radius of about 111.8.
        val cy = titleView.height / 2

        // get the final radius for the clipping circle
        val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

        // create the animator for this view (the start radius is zero)
        val anim = ViewAnimationUtils.createCircularReveal(titleView, cx, cy, 0f, finalRadius)
        // make the view visible and start the animation
        titleView.visibility = View.VISIBLE
        anim.addListener(SplashAnimatorListener(this))
        anim.start()
    }
}
