package unnamed;

import android.content.Context;

public class SessionView extends BaseSessionView {

  public SessionView(Context context, SessionMenu pm, SessionItem iAdapter) {
    super(context, pm, iAdapter);
  }

  @Override
  public void setUserVisible(boolean v) {
    // Visibility is also pushed to the parent so both stay in step.
    super.setUserVisible(v);
    super.parent.setUserVisible(v);
  }
}
