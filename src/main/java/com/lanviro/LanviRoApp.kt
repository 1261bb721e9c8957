package com.lanviro

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** Application class: the root of the Hilt graph that MainActivity's entry point needs. */
@HiltAndroidApp(Application::class)
class LanviRoApp : Hilt_LanviRoApp()
