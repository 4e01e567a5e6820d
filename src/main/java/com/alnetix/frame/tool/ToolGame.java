/*
 * Holds one lazily created shared instance with game helpers: bitmap conversion, scaling, rotation
 * and color filters, text wrapping and splitting, angle, distance and random math, and timer text.
 * The two timer formatters work in the instance fields temp, text, value and value1 rather than
 * locals, and each call rewrites them. A gray filter is built once in the constructor,
 * setPaintGray puts it on any paint, and setPaintNone removes it.
 */
package com.alnetix.frame.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.game.gj.view.matrix.draw.MatrixBase;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.Vector;

// 工具类，用于处理图片等信息
public class ToolGame {
	private static ToolGame instance = null; // 单例
	private Random random = null; // 随机数
	/**
	 * Scratch value shared by getTimeText and getTimeTextTwo. Each call overwrites it while
	 * dividing the milliseconds down into seconds, minutes and hours.
	 */
	private long temp = 0;
	// 计时时分秒
	private int[] value = null;
	private final String time0 = "00:00:00";
	// 计时分秒
	private final String time1 = "00:00";
	private int[] value1 = null;
	private String text = null;
	// 灰化滤镜
	private ColorMatrixColorFilter colorMatrixFilter = null;

	private ToolGame() {
		this.random = new Random();
		ColorMatrix colorMatrix = new ColorMatrix();
		// Saturation 0 maps every color to its gray value, so one filter serves every setPaintGray
		// call.
		colorMatrix.setSaturation(0.0F);
		colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
	}

	public static ToolGame getInstance() {
		if (instance == null) {
			instance = new ToolGame();
		}
		return instance;
	}

	// 图片转化为字节
	public final byte[] BitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100,
				out);
		return out.toByteArray();
	}

	// 字节转化为图片
	public final Bitmap BytesToBimap(byte[] bytes) {
		// An empty array gives null without decoding. Bytes that BitmapFactory cannot decode also
		// give null.
		if (bytes.length == 0)
			return null;
		return BitmapFactory.decodeByteArray(bytes, 0,
				bytes.length);
	}

	// 字符串格式化
	public final String[] StringFormat(String str, int maxWidth,
			Paint paint) {
		Vector<String> lines = new Vector<String>();
		int start = 0;
		int length = str.length();
		int width = 0;
		// The loop runs at least once, so an empty string gives one empty line. If maxWidth is
		// below a single char's width, each line still takes one char.
		do {
			int newLine = 0;
			int end = start;
			while (true) {
				if (end >= length)
					break;
				if (str.charAt(end) == '\n') {
					newLine = 1;
					end++;
					break;
				}
				// Widths add up one char at a time. The char that pushes the width past maxWidth
				// is not counted on this line and starts the next one.
				width = (int) (paint.measureText(str, end, end + 1) + width);
				if (width > maxWidth && end > start)
					break;
				end++;
			}
			// A line ended by '\n' drops the newline. end has already stepped past it, so end - 1
			// excludes it.
			lines.addElement(str.substring(start,
					newLine != 0 ? end - 1 : end));
			width = 0;
			start = end;
		} while (start < length);
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	// 分析，‘\0’分离，剔除
	public String[] dealDatMsg(String msg, String spString) {
		Vector<String> vector = null;
		String[] datStrings = null;
		try {
			vector = new Vector<String>();

			int pos;
			// With a one-character separator, splitting x,y, on a comma gives [x, y]. Each cut
			// steps one character past the match. A trailing separator adds no empty tail, a
			// leading one adds an empty first entry, and an empty message gives an empty array.
			while (msg.length() > 0) {
				pos = msg.indexOf(spString);
				if (pos < 0) {
					vector.addElement(msg);
					break;
				}
				vector.addElement(msg.substring(0, pos));
				msg = msg.substring(pos + 1);
			}
			datStrings = new String[vector.size()];
			vector.copyInto(datStrings);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (vector != null) {
				// On an exception the method returns null. Clearing the vector here cannot touch
				// the array that was already copied.
				vector.removeAllElements();
			}
			vector = null;
		}
		return datStrings;
	}

	// 逻辑计算方法使用
	// 计算角度
	public double getAngle(int x0, int y0, int x1, int y1) {
		// asin of dy over the distance gives -90 to 90 degrees and ignores the sign of dx, so
		// (0,0) to (1,1) and (0,0) to (-1,1) both give 45. Equal points make the distance 0 and
		// the result NaN.
		return 180
				* Math.asin((y1 - y0) / Math.hypot(x1 - x0, y1 - y0))
				/ Math.PI;
	}

	// 点
	public int getArcX(float r, float angle) {
		// Degrees become radians before cos, and the cast truncates toward zero: r 10 at 60
		// degrees gives 5.
		return (int) (r * Math.cos(angle * Math.PI / 180));
	}

	// 点
	public int getArcY(float r, float angle) {
		return (int) (r * Math.sin(angle * Math.PI / 180));
	}

	// 图片处理成白色
	public Bitmap getBitWhite(Bitmap bmp, float scale) {
		Bitmap res = null;
		try {
			int width = (int) (bmp.getWidth() * scale);
			int height = (int) (bmp.getHeight() * scale);

			MatrixBase draw = new MatrixBase(width, height, Bitmap.Config.ARGB_8888);
			ColorMatrix cMatrix = new ColorMatrix();
			float[] data = cMatrix.getArray();
			// With all twenty entries set to 1, each output channel becomes R+G+B+A+1, clamped to
			// 255. Any opaque pixel turns fully white, and fully transparent black pixels stay
			// almost invisible.
			for (int c = 0; c < data.length; c++) {
				data[c] = 1.0f;
			}
			cMatrix.set(data);
			ColorMatrixColorFilter cFilter = new ColorMatrixColorFilter(cMatrix);
			draw.getPaint().setColorFilter(cFilter);
			draw.getDrawer().drawBitmap(bmp, 0, 0, width, height,
					draw.getPaint());
			res = draw.getBitmap();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}

	// 图片灰色化
	public final Bitmap getBitmapGray(Bitmap bitmap) {
		MatrixBase draw = new MatrixBase(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		draw.setGray();
		draw.onDrawBitmap(bitmap, 0, 0);
		return draw.getBitmap();
	}

	// 截取两位小数
	public float getFloat2(float number) {
		// Truncates toward zero rather than rounding: 3.149 gives 3.14 and -1.239 gives -1.23.
		return (int) (number * 100) / 100.0f;
	}

	// 距离
	public double getPointDis(float x0, float y0, float x1, float y1) {
		return Math.hypot(Math.abs((x1 - x0)), Math.abs((y1 - y0)));
	}

	// 从m到n的随机数
	public int getRandomNum(int m, int n) {
		if (m != n) {
			// Swaps the bounds by addition and subtraction so that m is the smaller one. The
			// result then runs from m to n - 1: (5, 2) becomes (2, 5) and yields 2, 3 or 4.
			if (m > n) {
				m = m + n;
				n = m - n;
				m = m - n;
			}
			return (Math.abs(this.random.nextInt()) % (n - m) + m);
		}
		return m;
	}

	// 从m到n的随机数
	public long getRandomNum(long m, long n) {
		if (m != n) {
			if (m > n) {
				m = m + n;
				n = m - n;
				m = m - n;
			}
			return (Math.abs(this.random.nextInt()) % (n - m) + m);
		}
		return m;
	}

	public final Bitmap getRotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// createBitmap sizes the output to the rotated bounds, so 90 degrees on a 100x50 bitmap
		// gives 50x100. Filtering smooths the edges.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	// 分析字符串，返回子串
	public String getSubString(String totalMsg, String startKey, String endKey) {
		String msg = totalMsg;
		// A missing start key gives null. A null or missing end key runs the result to the end, so
		// ("a=1;b=2", "b=", ";") gives "2".
		int start = msg.indexOf(startKey);
		if (start == -1) {
			return null;
		}

		start += startKey.length();
		try {
			if (endKey != null && msg.indexOf(endKey, start) >= 0) {
				int end = msg.indexOf(endKey, start);
				msg = msg.substring(start, end);
			} else {
				msg = msg.substring(start);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return msg;
	}

	// 获取时分秒显示
	public final String getTimeText(long millis) {
		// Hours are also taken modulo 60. 3723000 ms becomes 3723 s, which gives seconds 3,
		// minutes 2 and hours 1, printed as 01:02:03.
		if (millis <= 0)
			return time0;
		if (this.value == null)
			value = new int[3];
		temp = millis;
		temp = (temp / 1000);
		value[2] = ((int) (temp % 60));
		temp = (temp / 60);
		value[1] = ((int) (temp % 60));
		temp = (temp / 60);
		value[0] = ((int) (temp % 60));
		text = (value[0] > 9 ? String.valueOf(value[0]) : ("0" + String.valueOf(value[0])));
		for (int i = 1;; ++i) {
			if (i >= value.length)
				return text;
			text += (":" + (value[i] > 9 ? String.valueOf(value[i])
					: ("0" + String.valueOf(value[i]))));
		}
	}

	// 2个参数的时间
	public final String getTimeTextTwo(long millis) {
		// Minutes are taken modulo 60, so whole hours drop out: 3723000 ms gives 02:03.
		if (millis <= 0)
			return time1;
		if (this.value1 == null)
			value1 = new int[2];
		temp = millis;
		temp = (temp / 1000);
		value1[1] = ((int) (temp % 60));
		temp = (temp / 60);
		value1[0] = ((int) (temp % 60));
		text = (value1[0] > 9 ? String.valueOf(value1[0]) : ("0" + String.valueOf(value1[0])));
		for (int i = 1;; ++i) {
			if (i >= value1.length)
				return text;
			text += (":" + (value1[i] > 9 ? String.valueOf(value1[i])
					: ("0" + String.valueOf(value1[i]))));
		}
	}

	// 点是否在矩形内
	public boolean isInRect(float px, float py, int x0, int y0, int x1, int y1) {
		return (px > x0 && px < x1 && py > y0 && py < y1);
	}

	// 随机状态是否成功
	public boolean isRandom(int min, int max, int success) {
		return getRandomNum(min, max) < success;
	}

	// 随机状态是否成功
	public boolean isRandom100(int success) {
		// Draws from 0 to 99, so success 30 holds for 30 of the 100 possible values.
		return isRandom(0, 100, success);
	}

	// 随机状态是否成功
	public boolean isRandom10000(int success) {
		// Same roll over 0 to 9999, so success counts hundredths of a percent: 250 means 2.5
		// percent.
		return isRandom(0, 10000, success);
	}

	// 是否是空白字符串
	public boolean isStringEmpty(String str) {
		return (str == null || str.length() == 0);
	}

	// 采用灰色滤镜
	public final void setPaintGray(Paint paint) {
		try {
			paint.setColorFilter(this.colorMatrixFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 清除滤镜
	public final void setPaintNone(Paint paint) {
		paint.setColorFilter(null);
	}

	public final Bitmap zoomBitmap(Bitmap bitmap, float fScaleX, float fScaleY) {
		Matrix matrix = new Matrix();
		matrix.postScale(fScaleX, fScaleY);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	// 图片放大缩小2
	public final Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		// Each axis factor is target size over current size, so 200x100 to 100x100 scales by 0.5
		// and 1.0.
		return zoomBitmap(bitmap, w / (float) bitmap.getWidth(),
				h / (float) bitmap.getHeight());
	}
}
