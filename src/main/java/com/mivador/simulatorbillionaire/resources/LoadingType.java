/*
 * Lists the loading-area graphics, each with its atlas size in pixels and its asset path under
 * gfx/. GameResourceManager builds one atlas per constant.
 */
package com.mivador.simulatorbillionaire.resources;

import android.graphics.Point;

public enum LoadingType
{

	SIGN(new Point(300, 364), "loaders/loading_sign.png"),
	RIGHT(new Point(224, 84), "loaders/loading_right.png"),
	TOP(new Point(84, 106), "loaders/loading_top.png"),
	BOTTOM(new Point(93, 96), "loaders/loading_bottom.png"),
	TURN(new Point(202, 116), "loaders/loading_turn.png");

	private Point size;
	private String path;

	private LoadingType(Point size, String path)
	{
		this.size = size;
		this.path = path;
	}

	public Point getSize()
	{
		return size;
	}

	public String getPath()
	{
		return path;
	}

}
