package app.live.support;

import com.cyterex.barclayslive.app.live.ui.feedback.FeedbackWindowView;
import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;

public class FeedbackTextWatcher extends DefaultTextWatcher {
  public final FeedbackWindowView window;

  public FeedbackTextWatcher(FeedbackWindowView window) {
    this.window = window;
  }

  private Object updateSubmitButton(int id, Object... args) {
    int key = id % (0x83c49a4c ^ DispatchSeed.get());
    switch (key) {
    case 4124 :
      CharSequence s = (CharSequence) args[0];
      int c = (Integer) args[1];
      int b = (Integer) args[2];
      int c2 = (Integer) args[3];
      // Sending needs both some text and a rating
      boolean enabled = !s.toString().trim().isEmpty()
          && this.window.ratingBar.getRating() > 0;  
      this.window.sendButton.setEnabled(enabled);
    return null;
    }
    return super.dispatchCall(key, args);
  }

  @Override
  public Object dispatchCall(int id, Object... args) {
    return updateSubmitButton(id,args);
  }

  @Override 
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    updateSubmitButton(352762,s,start,before,count);
  }
}
