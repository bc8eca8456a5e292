// Stand-in for Matisse's GlideEngine, written from this app's calls. The system picker that the
// stand-in opens draws its own thumbnails, so the engine has nothing to do here.
package com.zhihu.matisse.engine.impl;

/**
 * Matisse's GlideEngine loads the album's images through Glide; this class has no methods.
 */
public class GlideEngine {
}
