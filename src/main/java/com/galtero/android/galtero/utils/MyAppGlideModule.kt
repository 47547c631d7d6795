/*
 * Lets Glide's annotation processor find an application module and generate the app's Glide API.
 */
package com.galtero.android.galtero.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
