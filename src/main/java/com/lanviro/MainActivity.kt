/*
 * Starts the app's Compose interface: once the Hilt-backed base class has run onCreate, it sets a
 * content tree in which LanviRoNavGraph renders inside LanviRoTheme.
 */
package com.lanviro

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lanviro.ui.navigation.LanviRoNavGraph
import com.lanviro.ui.theme.LanviRoTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LanviRoTheme {
                LanviRoNavGraph()
            }
        }
    }
}
