package ke.co.cubemessenger

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module; GeneratedAppGlideModuleImpl delegates to it.
 */
@GlideModule
class CubeGlideModule : AppGlideModule()
