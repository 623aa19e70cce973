/*
 * ScrollPane with an empty style whose validate applies a size again after layout: the game width
 * when the layout is Landscape, otherwise the last height passed to setHeight.
 */
package it.objectmethod.game.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;

import com.zenvevia.ninjaclicker.OMProgressBar.Layout;

import it.objectmethod.game.OMGame;

public final class OMScrollPane
  extends ScrollPane
{
  private float savedHeight;
  private Layout layout;

@Override
public final void setHeight(float height)
{
    savedHeight = height;
    super.setHeight(height);
}

public OMScrollPane(Actor actor)
  {
    super(actor, new ScrollPaneStyle());
  }

@Override
public final void validate()
  {
    
	super.validate();
    
    if (layout == Layout.Landscape)
      setWidth(OMGame.getInstance().getWidth());
    else
      setHeight(savedHeight);
  }
  
}
