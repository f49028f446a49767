/*
 * Hosts the nav graph in a container built in code and starts it at the About page instead of the
 * graph's usual start.
 */
package com.elrelin.photo.enhanceimage.page.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import com.elrelin.photo.enhanceimage.R

/** Shows the About page (aboutFragment of the nav graph) on its own, for the VIP page. */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.about_host })
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController can be read on the next lines;
        // as the primary navigation fragment, the host handles the back key for its own back
        // stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.about_host, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph)
        // This has to be done before the graph is given to the controller, which navigates to the
        // start destination at that moment.
        graph.setStartDestination(R.id.aboutFragment)
        host.navController.graph = graph
    }
}
