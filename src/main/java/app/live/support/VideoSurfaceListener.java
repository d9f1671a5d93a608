/*
 * Connects a TextureView's surface callbacks to a video view through a private selector dispatch.
 * The cases store a new SurfaceTexture on the view and, while the view is playing, attach it to
 * the view's media player; when it is not playing they run a view-level static call instead. Only
 * one case returns a Boolean.
 */
package app.live.support;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoView;

/** Video listener that responds to surface lifecycle events. */
public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final BarclaysVideoView view;

    public VideoSurfaceListener(BarclaysVideoView view) {
        this.view = view;
    }

    private Object dispatchSurfaceEvent(int selector, Object... args) {
        // Stays null unless the false case runs; onSurfaceTextureDestroyed unboxes it, so a null
        // here throws NullPointerException there.
        Boolean result = null;
        switch(selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 4102:
			{
				SurfaceTexture texture = (SurfaceTexture) args[0];
				// Stored first, so both the Surface built below and the static call see the new
				// texture.
				this.view.surfaceTexture = texture;
				if(this.view.isPlaying()) {
					// While playing, the texture is wrapped in a new Surface and given to the
					// media player so that frames render to it.
					this.view.mediaPlayer.setSurface(new Surface(this.view.surfaceTexture));
				} else {
					BarclaysVideoView.dispatchStatic(186353, this.view);
				}
				break;
			}
		case 4103:
			// Returning false tells the TextureView not to release the texture after this
			// callback.
			result = false;
			break;
		case 4104:
			break;
		case 4105:
			// Only replaces the stored texture.
			this.view.surfaceTexture = (SurfaceTexture) args[0];
			break;
		default:
			return null;
		}
		return result;
	}

	public Object dispatch(int selector, Object... args) {
		return this.dispatchSurfaceEvent(selector, args);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
		this.dispatchSurfaceEvent(178421, texture, width, height);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
		// Unboxes the dispatch result to give the boolean the TextureView expects.
		return (Boolean) this.dispatchSurfaceEvent(70224, texture);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
		this.dispatchSurfaceEvent(142357, texture, width, height);
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture texture) {
		this.dispatchSurfaceEvent(76237, texture);
	}
}
