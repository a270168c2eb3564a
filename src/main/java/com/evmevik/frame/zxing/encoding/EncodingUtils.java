/*
 * Renders text as a black-and-white QR code bitmap of the requested size, using UTF-8 and the
 * highest error correction level, and can scale a logo into its centre. createQRCode encodes the
 * text and fills the pixels, then passes the bitmap to addLogo when a logo is given. Both methods
 * return null on failure instead of throwing.
 */
package com.evmevik.frame.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：二维码工具类
 */
public class EncodingUtils {
	
	/**
	 * public 描述:   创建二维码 
	 */
	public static Bitmap createQRCode(String content, int widthPix, int heightPix,Bitmap logo) {
		try {
			if (content == null || "".equals(content)) {
				return null;
			}
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		  // 纠错级别  
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);   //高纠错
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			int[] pixels = new int[widthPix * heightPix];

			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					if (matrix.get(x, y)) {
						// Pixels are filled row by row: set modules become opaque black and the
						// rest opaque white. For example, with width 300, x=5 and y=2 lands at
						// index 605.
						pixels[y * widthPix + x] = 0xff000000;
					} else {
						pixels[y * widthPix + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			if(logo!=null){
				bitmap = addLogo(bitmap,logo);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * private 描述:  中间添加logo图片 
	 */
	private static Bitmap addLogo(Bitmap mQrImage, Bitmap mLogoImg) {
		if (mQrImage == null) {
			return null;
		}
		if (mLogoImg == null) {
			return mQrImage;
		}
		int mQrWidth = mQrImage.getWidth();
		int mQrHeight = mQrImage.getHeight();
		int mLogoWidth = mLogoImg.getWidth();
		int mLogoHeight = mLogoImg.getHeight();
		if (mQrWidth == 0 || mQrHeight == 0) {
			return null;
		}
		if (mLogoWidth == 0 || mLogoHeight == 0) {
			return mQrImage;
		}
		// The scale makes the logo one fifth of the QR width: a 500 px code with a 200 px logo
		// gives 0.5, so the logo is drawn 100 px wide.
		float scaleFactor = mQrWidth * 1.0f / 5 / mLogoWidth;
		Bitmap mBitmap = Bitmap.createBitmap(mQrWidth, mQrHeight,
				Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(mBitmap);
			canvas.drawBitmap(mQrImage, 0, 0, null);
			// Scaling about the centre and then drawing the logo centred in unscaled coordinates
			// keeps the shrunken logo centred.
			canvas.scale(scaleFactor, scaleFactor, mQrWidth / 2, mQrHeight / 2);
			canvas.drawBitmap(mLogoImg, (mQrWidth - mLogoWidth) / 2,
					(mQrHeight - mLogoHeight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			mBitmap = null;
			e.getStackTrace();
		}
		return mBitmap;
	}
}
