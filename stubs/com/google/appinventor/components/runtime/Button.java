// Stand-in for App Inventor's Button: a click fires its Click event.
package com.google.appinventor.components.runtime;

/**
 * This Button extends Label, whereas App Inventor's Button derives from ButtonBase.
 */
public class Button extends Label
{
  public Button(ComponentContainer container)
  {
    super(container, new android.widget.Button(container.$form()));
    getView().setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }
}
