/*
 * Keeps a PNG file's bytes in memory, finds its PLTE palette chunk once, and lets callers read or
 * overwrite the RGB palette entries directly in those bytes. Each edit only sets a dirty flag. The
 * next getImage call rewrites the chunk's CRC and decodes a fresh Bitmap from the patched bytes,
 * recycling the old one.
 */
package com.alnetix.game.gj.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 
 * 读取png图片数据，可修改调色板(PLTE)颜色，修改后重新创建bitmap
 *
 */
public class PalettedImage {
	private byte[] imgData;
	private Bitmap image;
	private int CRCOffset;
	private int paletteOffset;
	private int paletteColors;
	/**
	 * Set by any palette write and cleared by rebuild, so several edits cost only one decode.
	 */
	private boolean needRebuild;
	
	public PalettedImage(InputStream is) throws Exception {
		ByteArrayOutputStream bos = null;
		try{
	        if(is == null)throw new IllegalArgumentException();
	        bos = new ByteArrayOutputStream();
	        while(true){
	          int ch = is.read();
	          if(ch == -1)break;
	          bos.write(ch);
	        }
	        // The whole stream is read one byte at a time; both streams are closed in finally
	        // whether parsing succeeds or throws.
	        createPalettedImage(bos.toByteArray());
	      }catch(Exception ex){
	        throw ex;
	      }finally{
	        if(bos!=null)bos.close();
	        if(is!=null)is.close();
	      }
	}
	
	//Recompute the CRC of the palette chunk
	private void CRCChecksum(){
		// The PNG chunk CRC covers the 4 type bytes plus the data, so the range starts 4 bytes
		// before the palette and spans 4 + 3 bytes per color.
		int val = CRCUtil.checksum(imgData, paletteOffset - 4, 4 + paletteColors * 3);
		imgData[CRCOffset] = (byte)(val>>24 & 0xff);
		imgData[CRCOffset + 1] = (byte)(val>>16 & 0xff);
		imgData[CRCOffset + 2] = (byte)(val>>8 & 0xff);
		imgData[CRCOffset + 3] = (byte)(val & 0xff);
	}
	
	private void analyze(){
	        // Skips the 8-byte PNG signature. Each chunk is a 4-byte length, a 4-byte type, the
	        // data, then a 4-byte CRC, so a 13-byte chunk at 8 puts the next one at 8+8+13+4=33.
	        int offs = 8;
	        do{
	          int size = readInt(offs);
	          //查找"PLTE"调色板块
	          if(imgData[offs + 4] == 80 && imgData[offs + 5] == 76 && imgData[offs + 6] == 84 && imgData[offs + 7] == 69){
	            // Entries are 3 bytes each, so 48 data bytes give 16 colors.
	            paletteColors = size / 3;
	            paletteOffset = offs + 8;
	            CRCOffset = offs + 8 + size;

	            return;
	          }
	          offs += 8 + size + 4;
	        }while(true);
	}
	
	private int readInt(int offs){
		return (imgData[offs] & 0xff) << 24 | (imgData[offs + 1] & 0xff) << 16 | (imgData[offs + 2] & 0xff) << 8 | imgData[offs + 3] & 0xff;
	}
	
	private void rebuild(){
		// The CRC is updated first so the bytes handed to the decoder hold a consistent palette
		// chunk.
		CRCChecksum();
	    //Destroy the old bitmap
	    if(image != null)
	        image.recycle();
	    image = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
		needRebuild = false;
	}
	
	 public void createPalettedImage(byte data[])
	    {
	        if(data == null)
	            throw new NullPointerException();
	        // The caller's array is kept, not copied, so later palette writes change it too.
	        imgData = data;
	        analyze();
	        image = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
	    }
	 
	 public int getColor(int i)
	    {
	        if(i < 0 || i >= paletteColors)
	            throw new IllegalArgumentException();
	        i = paletteOffset + i * 3;
	        // Returns 0xRRGGBB with no alpha; index 2 reads the bytes at paletteOffset+6 to +8.
	        return  (imgData[i] & 0xff) << 16 | 
	                (imgData[i + 1] & 0xff) << 8 | 
	                imgData[i + 2] & 0xff;
	    }
	 
	 public int getColorCount()
	    {
	        return paletteColors;
	    }

	    public Bitmap getImage()
	    {
	        if(needRebuild)
	            rebuild();
	        return image;
	    }
	    public void replaceColor(int oldcolor, int newcolor)
	    {
	        // Only the low 24 bits are compared, and only the first matching entry is changed;
	        // with no match nothing is written and no rebuild is queued.
	        byte r_np = (byte)(oldcolor >> 16 & 0xff);
	        byte g_np = (byte)(oldcolor >> 8 & 0xff);
	        byte b_np = (byte)(oldcolor & 0xff);
	        int x_offs = paletteOffset;
	        for(int col = 0; col < paletteColors;++col)
	        {
	            if(r_np == imgData[x_offs] && g_np == imgData[x_offs + 1] && b_np == imgData[x_offs + 2])
	            {
	                imgData[x_offs] = (byte)(newcolor >> 16 & 0xff);
	                imgData[x_offs + 1] = (byte)(newcolor >> 8 & 0xff);
	                imgData[x_offs + 2] = (byte)(newcolor & 0xff);
	                needRebuild = true;
	                break;
	            }
	            x_offs+=3;
	        }

	    }
	    public void setColor(int index, int val)
	    {
	        if(index < 0 || index >= paletteColors)
	            throw new IllegalArgumentException();
	        index = paletteOffset + index * 3;
	        imgData[index] = (byte)(val >> 16 & 0xff);
	        imgData[index + 1] = (byte)(val >> 8 & 0xff);
	        imgData[index + 2] = (byte)(val & 0xff);
	        needRebuild = true;
	    }

	    public void setPalette(int palette[])
	    {
	        if(palette == null)
	            throw new NullPointerException();
	        // The array must hold exactly one value per palette entry; the alpha bits of each
	        // value are dropped.
	        if(palette.length != paletteColors)
	            throw new IllegalArgumentException();
	        int index = paletteOffset;
	        for(int i = 0; i < palette.length;i++){
	            imgData[index] = (byte)(palette[i] >> 16 & 0xff);
	            imgData[index + 1] = (byte)(palette[i] >> 8 & 0xff);
	            imgData[index + 2] = (byte)(palette[i] & 0xff);
	            index+=3;
	        }
	        needRebuild = true;
	    }
}
