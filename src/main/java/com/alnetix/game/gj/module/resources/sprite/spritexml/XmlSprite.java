/*
 * Loads a packed sprite file and draws frames of its animations. The constructor reads everything
 * in a fixed order into parallel arrays: image names (each loaded through ResourcesModel), then
 * modules that cut a rectangle from one image, then frames, then actions. Each frame places
 * modules at offsets with per-module flip bits and carries an A group and a C group of four values
 * each. Each action lists frame ids with durations. onDraw checks the action index, then
 * drawFrameOfAction maps the action step to a frame id, the frame to module ids and each module to
 * an image rectangle, clipping and drawing each module before the clip is reset. The flip flags
 * persist between draws, and the fields from modID to rbottom are per-instance scratch values
 * overwritten for every module drawn.
 */
package com.alnetix.game.gj.module.resources.sprite.spritexml;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.Log;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.debug.LogInfo;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.tool.Tool;

import java.io.DataInputStream;

//包内用，对象不直接接触
public class XmlSprite {
	/**
	 * Indexed by the values stored in image_ID; a slot stays null when its image failed to load.
	 */
	Bitmap[] bitMap = null;
	public String[] bitmapName = null;
	
	// module
	byte[] image_ID = null;
	/**
	 * Together with image_ID these are parallel arrays indexed by module id, giving the source
	 * rectangle x, y, width and height inside the image that image_ID selects.
	 */
	short[] module_X = null;
	short[] module_Y = null;
	short[] module_W = null;
	short[] module_H = null;

	// frame
	short[] frame_AB = null;
	short[] frame_AL = null;
	short[] frame_AR = null;
	short[] frame_AT = null;
	short[] frame_CB = null;
	short[] frame_CL = null;
	short[] frame_CR = null;
	short[] frame_CT = null;
	/**
	 * Frame arrays are indexed by frame id; sprite_ID, sprite_Flag, sprite_X and sprite_Y are
	 * further indexed by the position of a placed module in that frame, up to sprite_Size of that
	 * frame.
	 */
	short[] sprite_Size = null;
	short[][] sprite_ID = null;
	byte[][] sprite_Flag = null;
	short[][] sprite_X = null;
	short[][] sprite_Y = null;

	// action
	short action_Size = 0;
	/**
	 * Sequence arrays are indexed by action then step; sequence_ID gives the frame id drawn at
	 * that step.
	 */
	short[] sequence_Size = null;
	short[][] sequence_ID = null;
	short[][] sequence_Duration = null;

	String name;

	boolean flipX;

	boolean flipY;

	/**
	 * These scratch fields are written for each module inside drawFrameOfAction and keep the last
	 * module's values after a draw.
	 */
	int modID;

	int imgID;
	int flag;
	int modX;
	int modY;
	int modW;
	int modH;
	int posX;
	int posY;
	short frameId;
	int dgflag = 0;
	boolean flipXs;
	boolean flipYs;
	int rleft;
	int rtop;
	int rright;
	int rbottom;

	public XmlSprite(String strPath, String fileName) throws Exception {
		DataInputStream inputStream = null;
		name = fileName;
		int i, j;
		try {
			// A null fileName skips all reading, leaving every array null, and InitAction is not
			// called.
			if (fileName != null) {
				// Returns with every array null and action_Size 0, so onDraw returns false for
				// every action; the finally block still runs.
				if (strPath.equalsIgnoreCase("0")
						&& fileName.equalsIgnoreCase("0")) {
					return;
				}
				// lastIndexOf searches the whole name, so ".dat" is appended only when "dat"
				// appears nowhere in it: "hero" becomes "hero.dat".
				if (fileName.lastIndexOf("dat") == -1) {
					fileName += ".dat";
				}
				inputStream = new java.io.DataInputStream(ToolSystem
						.getInstance().getInputStream(AppContext.getActivity(),
								strPath + "/" + fileName));
				// 获取图片资源
				short s;
				// The image count is one signed byte; zero or a negative value skips all remaining
				// reads, leaving the sprite empty.
				byte b = inputStream.readByte();
				if (b > 0) {
					if (bitMap != null) {
						// 释放
						for (i = 0; i < bitMap.length; i++) {
							bitMap[i] = null;
						}
						bitMap = null;
					}
					bitMap = new Bitmap[b];
					bitmapName = new String[b];
					for (i = 0; i < bitMap.length; i++) {
						String pic = inputStream.readUTF();
						// Keeps the text after the last backslash, so a stored res\hero.png
						// becomes hero.png; with no backslash the index is -1 and the whole string
						// is kept.
						pic = pic.substring(pic.lastIndexOf('\\') + 1);
						bitmapName[i] = strPath + "/" + pic;
						bitMap[i] = ResourcesModel.getInstance()
								.loadBitmapSprite(bitmapName[i]);
						// A missing image is only logged, and draws skip modules that use it.
						if (bitMap[i] == null) {
							LogInfo.println("null Bitmap:" + strPath + "/"
									+ fileName);
						}
					}

					// module
					s = inputStream.readShort();
					if (s > 0) {
						image_ID = new byte[s];
						module_X = new short[s];
						module_Y = new short[s];
						module_W = new short[s];
						module_H = new short[s];
						for (i = 0; i < s; i++) {
							image_ID[i] = inputStream.readByte();
							module_X[i] = inputStream.readShort();
							module_Y[i] = inputStream.readShort();
							module_W[i] = inputStream.readShort();
							module_H[i] = inputStream.readShort();
						}
					}

					// frame
					s = inputStream.readShort();
					if (s > 0) {
						frame_AB = new short[s];
						frame_AL = new short[s];
						frame_AR = new short[s];
						frame_AT = new short[s];
						frame_CB = new short[s];
						frame_CL = new short[s];
						frame_CR = new short[s];
						frame_CT = new short[s];
						sprite_Size = new short[s];
						sprite_ID = new short[s][];
						sprite_Flag = new byte[s][];
						sprite_X = new short[s][];
						sprite_Y = new short[s][];
						for (i = 0; i < s; i++) {
							frame_AB[i] = inputStream.readShort();
							frame_AL[i] = inputStream.readShort();
							frame_AR[i] = inputStream.readShort();
							frame_AT[i] = inputStream.readShort();
							frame_CB[i] = inputStream.readShort();
							frame_CL[i] = inputStream.readShort();
							frame_CR[i] = inputStream.readShort();
							frame_CT[i] = inputStream.readShort();
							sprite_Size[i] = inputStream.readShort();
							sprite_ID[i] = new short[sprite_Size[i]];
							sprite_Flag[i] = new byte[sprite_Size[i]];
							sprite_X[i] = new short[sprite_Size[i]];
							sprite_Y[i] = new short[sprite_Size[i]];
							for (j = 0; j < sprite_Size[i]; j++) {
								sprite_ID[i][j] = inputStream.readShort();
								sprite_Flag[i][j] = inputStream.readByte();
								sprite_X[i][j] = inputStream.readShort();
								sprite_Y[i][j] = inputStream.readShort();
							}
						}
					}

					// action
					s = inputStream.readShort();
					action_Size = s;
					if (s > 0) {
						sequence_Size = new short[action_Size];
						sequence_ID = new short[action_Size][];
						sequence_Duration = new short[action_Size][];
						for (i = 0; i < action_Size; i++) {
							sequence_Size[i] = inputStream.readShort();
							sequence_ID[i] = new short[sequence_Size[i]];
							sequence_Duration[i] = new short[sequence_Size[i]];
							for (j = 0; j < sequence_Size[i]; j++) {
								sequence_ID[i][j] = inputStream.readShort();
								sequence_Duration[i][j] = inputStream
										.readShort();
							}
						}
					}
				}

				// Empty hook run after parsing, also when the image count was zero; it is not
				// reached on the early return or after a read error.
				InitAction();

			}
		} catch (Exception e) {
			Log.v("sprite", "new xmlsprite() - error - " + strPath + "/"
					+ fileName);
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception eee) {
					eee.printStackTrace();
				}
			}
		}

	}

	public void InitAction() {
	}

	/**
	 * Drops every reference so the arrays and bitmaps can be collected. The sprite cannot be drawn
	 * afterward because action_Size is reset to 0, so isDataEmpty rejects every action.
	 */
	public void ReleaseActcion() {
		try {
			int i;
			if (bitMap != null) {
				for (i = bitMap.length - 1; i >= 0; i--) {
					if (bitMap[i] != null) {
						bitMap[i] = null;
					}
				}
			}
			bitmapName = null;
			if (image_ID != null) {
				image_ID = null;
			}
			if (module_X != null) {
				module_X = null;
			}
			if (module_Y != null) {
				module_Y = null;
			}
			if (module_W != null) {
				module_W = null;
			}
			if (module_H != null) {
				module_H = null;
			}
			if (frame_AB != null) {
				frame_AB = null;
			}
			if (frame_AL != null) {
				frame_AL = null;
			}
			if (frame_AR != null) {
				frame_AR = null;
			}
			if (frame_AT != null) {
				frame_AT = null;
			}
			if (frame_CB != null) {
				frame_CB = null;
			}
			if (frame_CL != null) {
				frame_CL = null;
			}
			if (frame_CR != null) {
				frame_CR = null;
			}
			if (frame_CT != null) {
				frame_CT = null;
			}
			if (sprite_Size != null) {
				sprite_Size = null;
			}
			if (sprite_ID != null) {
				sprite_ID = null;
			}
			if (sprite_Flag != null) {
				sprite_Flag = null;
			}
			if (sprite_X != null) {
				sprite_X = null;
			}
			if (sprite_Y != null) {
				sprite_Y = null;
			}
			action_Size = 0;
			if (sequence_Size != null) {
				sequence_Size = null;
			}
			if (sequence_ID != null) {
				sequence_ID = null;
			}
			if (sequence_Duration != null) {
				sequence_Duration = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each array holds x, y, width and height starting at its index. Only strict overlap counts:
	 * rect (0,0,10,10) against trect (10,0,5,5) gives 0 > 10 - 10 false, so rectangles that merely
	 * touch do not collide.
	 */
	public boolean collideRect(int[] rect, int index, int[] trect, int tindex) {
		if (rect[index] > trect[tindex] - rect[index + 2]
				&& rect[index] < trect[tindex] + trect[tindex + 2]
				&& rect[index + 1] > trect[tindex + 1] - rect[index + 3]
				&& rect[index + 1] < trect[tindex + 1] + trect[tindex + 3]) {
			return true;
		}
		return false;

	}

	/**
	 * Checks only the action range and that images were loaded; frameIndex is not checked, so a
	 * bad frame throws inside drawing and is caught by onDraw. With action_Size 3, actions 0 to 2
	 * pass.
	 */
	private boolean isDataEmpty(int action, int frameIndex) {
		if (action < 0 || action > action_Size - 1 || bitMap == null) {
			return true;
		}
		return false;
	}

	public void setFlipX(boolean b) {
		flipX = b;
	}

	public void setFlipY(boolean b) {
		flipY = b;
	}

	/**
	 * The A getters throw on a bad index or unloaded frames, while the C getters below print the
	 * error and return 0.
	 */
	public short getBlockAB(byte sp) {
		return frame_AB[sp];
	}

	public short getBlockAL(byte sp) {

		return frame_AL[sp];
	}

	public short getBlockAR(byte sp) {

		return frame_AR[sp];

	}

	public short getBlockAT(byte sp) {

		return frame_AT[sp];

	}

	public short getBlockCB(byte sp) {
		short value = 0;
		try {
			value = frame_CB[sp];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public short getBlockCL(byte sp) {
		short value = 0;
		try {
			value = frame_CL[sp];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public short getBlockCR(byte sp) {

		short value = 0;
		try {
			value = frame_CR[sp];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public short getBlockCT(byte sp) {

		short value = 0;
		try {
			value = frame_CT[sp];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;

	}

	/**
	 * Maps the flip pair to the transform code passed to ToolDrawer: none gives 0, X only 2, Y
	 * only 1, both 3.
	 */
	int trans(boolean flipX, boolean flipY) {
		return !flipX && !flipY ? 0 : flipX && !flipY ? 2
				: !flipX && flipY ? 1 : 3;
	}

	/**
	 * Unchecked lookup of the stored duration for one step of an action.
	 */
	public int getFrameDuration(int action, int frame) {
		return sequence_Duration[action][frame];
	}

	/**
	 * For each module of the frame named by the action step, the module's flag bits (1 for X, 2
	 * for Y) are XORed with the whole-sprite flip, and the module offset is mirrored around (x, y)
	 * when the sprite is flipped.
	 */
	void drawFrameOfAction(Drawer g, Paint p, Bitmap[] img, int x, int y,
			boolean isFilpX, boolean isFilpY, int action, int frame) {
		if (sequence_ID == null) {
			return;
		}
		frameId = sequence_ID[action][frame];
		int j = frameId;
		for (int i = 0; i < sprite_Size[j]; i++) {
			flag = sprite_Flag[j][i];// flipX flipY
			modID = sprite_ID[j][i]; // 模块id
			imgID = image_ID[modID]; // 图片id
			modX = module_X[modID];
			modY = module_Y[modID];
			modW = module_W[modID];
			modH = module_H[modID];

			flipXs = isFilpX ^ ((flag & 1) != 0);
			flipYs = isFilpY ^ ((flag & 2) != 0);

			posX = x;
			posY = y;
			if (isFilpX) {
				posX -= sprite_X[j][i];
			} else {
				posX += sprite_X[j][i];
			}
			if (isFilpY) {
				posY -= sprite_Y[j][i];
			} else {
				posY += sprite_Y[j][i];
			}

			// Shifts a flipped module back by its size so it covers the mirrored span: x 100,
			// offset 20, width 30 with the sprite flipped in X gives posX 80 then 50, covering 50
			// to 80, the mirror of 120 to 150.
			posX -= flipXs ? modW : 0;
			posY -= flipYs ? modH : 0;

			dgflag = trans(flipXs, flipYs);
			// The clip limits output to the module rectangle, so unflipped modules can draw the
			// whole image at posX - modX and show only the module: modX 64 and posX 50 put the
			// image origin at -14. Flipped modules go through drawRegion with the trans code
			// instead.
			g.clipRect(posX, posY, posX + modW, posY + modH,
					Region.Op.REPLACE);
			if (dgflag == 0) {
				if (img[imgID] != null) {
					g.drawBitmap(img[imgID],posX - modX,
							posY - modY, p);
				}
			} else {
				if (img[imgID] != null) {
					ToolDrawer.getInstance().drawRegion(g, img[imgID], modX,
							modY, modW, modH, dgflag, posX, posY, p);
				}
			}
		}
	}

	/**
	 * Same flow as the overload above, but output is also limited to the box left, top, right,
	 * bottom.
	 */
	void drawFrameOfAction(Drawer g, Paint p, Bitmap[] img, int x, int y,
			boolean isFilpX, boolean isFilpY, int action, int frame, int left,
			int top, int right, int bottom) {
		if (sequence_ID == null) {
			return;
		}
		frameId = sequence_ID[action][frame];
		int j = frameId;
		for (int i = 0; i < sprite_Size[j]; i++) {
			flag = sprite_Flag[j][i];// flipX flipY
			modID = sprite_ID[j][i]; // 模块id
			imgID = image_ID[modID]; // 图片id
			modX = module_X[modID];
			modY = module_Y[modID];
			modW = module_W[modID];
			modH = module_H[modID];

			flipXs = isFilpX ^ ((flag & 1) != 0);
			flipYs = isFilpY ^ ((flag & 2) != 0);

			posX = x;
			posY = y;
			if (isFilpX) {
				posX -= sprite_X[j][i];
			} else {
				posX += sprite_X[j][i];
			}
			if (isFilpY) {
				posY -= sprite_Y[j][i];
			} else {
				posY += sprite_Y[j][i];
			}

			posX -= flipXs ? modW : 0;
			posY -= flipYs ? modH : 0;

			dgflag = trans(flipXs, flipYs);
			// 裁剪
			rleft = Math.max(posX, left);
			rtop = Math.max(posY, top);
			rright = Math.min(posX + modW, right);
			rbottom = Math.min(posY + modH, bottom);
			rleft = rleft < 0 ? 0 : rleft;
			rtop = rtop < 0 ? 0 : rtop;
			rright = rright < rleft ? rleft : rright;
			rbottom = rbottom < rtop ? rtop : rbottom;
			g.clipRect(rleft, rtop, rright, rbottom, Region.Op.REPLACE);
			if (dgflag == 0) {
				if (img[imgID] != null) {
					g.drawBitmap(img[imgID], posX - modX,
							posY - modY, p);
				}
			} else {
				if (img[imgID] != null) {
					// Flipped modules pass the box itself on to drawRegionRect.
					ToolDrawer.getInstance().drawRegionRect(g, img[imgID],
							modX, modY, modW, modH, dgflag, posX, posY, p,
							left, top, right, bottom);
				}
			}
		}
	}

	/**
	 * Returns -1 when no action data was loaded; the action index itself is not range checked.
	 */
	public int getCountFrameofAction(int action) {

		if (sequence_Size == null) {
			return -1;
		} else {
			return (int) sequence_Size[action];
		}
	}

	public short getActionCount() {

		return action_Size;
	}

	/**
	 * Looks up the frame id at that action step and reports whether its AL value is nonzero.
	 */
	public boolean isHaveBlockAL(int index, int frameIndex) {
		return getBlockAL((byte) sequence_ID[index][frameIndex]) != 0;
	}

	/**
	 * Returns false when isDataEmpty rejects the action or drawing throws; the clip is reset only
	 * after a draw completes.
	 */
	public boolean onDraw(Drawer g, Paint p, int x, int y, int index,
			int frameIndex) {
		if (isDataEmpty(index, frameIndex)) {
			return false;
		}
		try {
			drawFrameOfAction(g, p, bitMap, x, y, flipX, flipY, index,
					frameIndex);
			Tool.resetClip(g);
		} catch (Exception ee) {
			LogInfo.println("XmlSprite - draw - action = " + index
					+ ", frameIndex = " + frameIndex + ", " + " name = " + name);
			ee.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Same flow as onDraw above, with the box passed through to the clipped draw.
	 */
	public boolean onDraw(Drawer g, Paint p, int x, int y, int index,
			int frameIndex, int left, int top, int right, int bottom) {
		if (isDataEmpty(index, frameIndex)) {
			return false;
		}
		try {
			drawFrameOfAction(g, p, bitMap, x, y, flipX, flipY, index,
					frameIndex, left, top, right, bottom);
			Tool.resetClip(g);
		} catch (Exception ee) {
			LogInfo.println("XmlSprite - draw - action = " + index
					+ ", frameIndex = " + frameIndex + ", " + " name = " + name);
			ee.printStackTrace();
			return false;
		}
		return true;
	}

}
