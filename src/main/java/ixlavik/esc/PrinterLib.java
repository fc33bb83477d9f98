/*
 * Turns a Bitmap into raster print data. Each pixel becomes 1 or 0 by luminance, and pixels are
 * packed eight to a byte, row by row. The height is padded with zero rows, and every row gets a
 * four-byte raster header.
 */
package ixlavik.esc;

import android.graphics.Bitmap;

public class PrinterLib
{
  // 按亮度把每个像素转成 0/1
  public static byte[] encodeYUV420SP(int[] rgba, int width, int height)
  {
    int frameSize = width * height;
    byte[] yuv420sp = new byte[frameSize];
    
    int[] U, V;
    U = new int[frameSize];
    V = new int[frameSize];
    
    final int uvwidth = width/2;
    
    int r,g,b,y;
    int index = 0;
 
    for(int j=0;j<height;j++)
    {
      for(int i=0;i<width;i++)
      {
        r=(rgba[index] & 0xff0000) >>16;
        g=(rgba[index] & 0xff00) >>8;
        b=rgba[index] & 0xff;
 
        //rgb to yuv
        y=((66*r+129*g+25*b+128)>>8)+16;
        
        //clip y
        byte temp=(byte) ((y<0)?0:((y>255)?255:y));
        // y is clipped to 0..255 and then cast to a byte, so 128..255 turn negative and fail the
        // test: black (y = 16) gives 1, white (y = 235, byte -21) gives 0. The output holds one
        // 0/1 byte per pixel.
        yuv420sp[index++] = (temp>0)?(byte)1:(byte)0;
  	}
  }
  
   return yuv420sp;
  }

    
  /**
   * Returns null for a null bitmap. The bitmap is recycled once its pixels are read, so the caller
   * must not draw or read it afterwards.
   */
  public static byte[] getBitmapData(Bitmap bitmap_1)
  {
    int width, height;
    byte[] codecData = null;
    
    if(bitmap_1 != null)
    {
    	width = bitmap_1.getWidth();
        height = bitmap_1.getHeight();
        
        int[] pixels = new int[width * height]; //数组的大小应该是图片的宽高
    	bitmap_1.getPixels(pixels, 0, width, 0, 0, width, height);
        
    	bitmap_1.recycle(); //回收显示位图
        
        byte[] YUV = encodeYUV420SP(pixels, width, height);
        int rowBytes = (width + 7) / 8; // each row is padded to whole bytes
        codecData = new byte[rowBytes*height];
    	// j is the bit for the next pixel, starting at the most significant bit.
    	int j=7;
    	int index = 0;
    	byte temp=0;
    	for (int i = 0; i < width*height; i++) 
    	{
   	    byte stick = (byte) (YUV[i] << j);
   	    temp = (byte) (temp + stick);
   	    j--;
   	    // j also resets at each row's last pixel, so a partly filled byte is flushed and the next
   	    // row starts fresh. Width 10 gives 2 bytes per row, the second holding pixels 8 and 9 in
   	    // its top two bits.
   	    if (j < 0 || i % width == width - 1) 
   	    {
   	    	j = 7;
   	    }
   	    if (j == 7) 
   	    {
   	    	codecData[index++] = temp;
   	    	temp = 0;
   	    }
        }
    	if (j != 7) 
    	{
    		codecData[index] = temp;
    	}
    	// Height 50 gives 50 % 24 = 2 and 22 padding rows, 72 in all; a height already divisible
    	// by 24 gets 24 more rows.
    	int justrow = 24-height%24;
    	
    	//不够24的，补齐0数据
    	byte[] mbuffer = new byte[justrow*rowBytes];
    	
    	byte[] temb2 = new byte[codecData.length+mbuffer.length];

	    System.arraycopy(codecData, 0, temb2, 0, codecData.length);
	    System.arraycopy(mbuffer, 0, temb2, codecData.length, mbuffer.length);
  	
	    // The third byte carries rowBytes, so a row must fit in 255 bytes, that is widths up to
	    // 2040 pixels.
	    byte[] addData = new byte[]{0x1F, 0x10, (byte) rowBytes, 0x00}; //打印光栅位图
    
	    byte[] sendData_1 = new byte[(rowBytes+4)*(height+justrow)];
    
	    // Each of the height + justrow rows becomes its header followed by rowBytes of data; the
	    // padding rows come from the zero-filled mbuffer.
	    for(int i=0;i<height+justrow;i++)
	    {
		      System.arraycopy(addData, 0, sendData_1, i*(rowBytes+4), 4);
		      System.arraycopy(temb2, i*rowBytes, sendData_1, 4+i*(rowBytes+4), rowBytes);
	    }
	    
	    return sendData_1;
  }

    // Reached only when the bitmap is null.
    return null;
  }

}
