/*
 * Handles video player events for one MultimediaView. Its dispatch cases hide or show the loading
 * indicator, or switch the view between landscape and portrait handling through MultimediaView
 * static entries for configuration and fullscreen changes. Each listener method forwards a fixed
 * opcode, and the case reached depends on its remainder against a seed-derived modulus. A static
 * helper builds a random IV sized to a cipher's block size.
 */
package app.live.support;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoView;
import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class VideoInfoListener2 implements BarclaysVideoView.OnVideoInfoListener {

  public final MultimediaView multimediaView;


  /**
   * Returns an IvParameterSpec of SecureRandom bytes, or null when the cipher cannot be set up.
   */
  public static Object newRandomIv(int opcode, Object... params) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 2:
        IvParameterSpec iv = null;
        final SecureRandom random = new SecureRandom();
        final String algorithm = StringDecoder.decodeString("",
            (short) (EnvScanner.detectSeed() ^ 0xffffa26a),
            (short) (EnvScanner.detectSeed() ^ 0xffff8717));
        try {
          // Get a cipher instance.
          final Cipher cipher = Cipher.getInstance(algorithm);
          // The IV length equals the block size, so a cipher with a 16-byte block gets 16 bytes.
          final byte[] ivBytes = new byte[cipher.getBlockSize()];
          // Generate a random IV.
          random.nextBytes(ivBytes);
          iv = new IvParameterSpec(ivBytes);
        } catch (Exception e) {
          // Ignore silently the Exception.
        }
        // iv stays null if getInstance or anything after it throws, since the exception is
        // swallowed.
        return iv;
    }
    return null;
  }

  public VideoInfoListener2(MultimediaView multimediaView) {
    this.multimediaView = multimediaView;
  }


  private Object dispatch(int opcode, Object... args) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 1356:
        multimediaView.loadingIndicator.setVisibility(View.GONE);
        return null;
      case 3106:
        multimediaView.loadingIndicator.setVisibility(View.VISIBLE);
        return null;
      case 3412:
        Configuration configuration = (Configuration) args[0];
        // The orientation switch and the controls' landscape flag change only when the view
        // follows device orientation.
        if (multimediaView.followsOrientation) {
          boolean isCurrentConfigLandscape =
              configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
          if (isCurrentConfigLandscape) {
            MultimediaView.dispatchStatic(336628, multimediaView);
          } else {
            MultimediaView.dispatchStatic(553025, multimediaView);
          }
          multimediaView.controls.landscape = isCurrentConfigLandscape;
        }
        // This entry runs after any switch above, when following orientation or already
        // fullscreen.
        if (multimediaView.followsOrientation || multimediaView.controls.isFullscreen()) {
          MultimediaView.dispatchStatic(336632, multimediaView);
        }
        return null;
      case 4234:
        // args[0] is the boxed fullscreen flag.
        if ((Boolean) args[0]) {
          // If full screen mode.
          if (multimediaView.followsOrientation) {
            // Landscape is requested only for views that follow orientation; the landscape entry
            // runs either way.
            multimediaView.orientationInfo.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          }
          MultimediaView.dispatchStatic(336628, multimediaView);
        } else {
          if (multimediaView.followsOrientation) {
            // Likewise, portrait is requested only when following orientation.
            multimediaView.orientationInfo.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          }
          MultimediaView.dispatchStatic(553025, multimediaView);
        }
        return null;
      case 6002:
        multimediaView.loadingIndicator.setVisibility(View.GONE);
        return null;
    }
    return null;
  }


  @Override
  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void onPrepared() {
    dispatch(584423);
  }


  @Override
  public void onBufferingStart() {
    dispatch(399832);
  }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    dispatch(249863, newConfig);
  }


  @Override
  public void onFullscreenChanged(boolean isFullscreen) {
    dispatch(334839, isFullscreen);
  }


  @Override
  public void onBufferingEnd() {
    dispatch(168299);
  }
}
