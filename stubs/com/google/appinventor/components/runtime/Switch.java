// Stand-in for App Inventor's Switch: a change fires its Changed event.
package com.google.appinventor.components.runtime;

import android.widget.CompoundButton;

public class Switch extends Label
{
  public Switch(ComponentContainer container)
  {
    super(container, new android.widget.Switch(container.$form()));
    ((CompoundButton) getView()).setOnCheckedChangeListener((view, on) -> EventDispatcher.dispatchEvent(this, "Changed"));
  }

  public boolean On()
  {
    return ((CompoundButton) getView()).isChecked();
  }
}
