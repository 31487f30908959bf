/*
 * Uploads bitmaps and post text to a web server as multipart HTTP POST requests through one shared
 * HTTP/1.1 client. Each upload first writes the bitmap to a PNG file with saveBitmapToFile, then
 * builds the form parts and executes the request with an UploadResponseHandler bound to this
 * instance. addPost and uploadCover reset result to empty before the request and return it
 * afterwards. Any exception is swallowed, so the returned value is whatever result held when the
 * request ended.
 */
package com.melvadex.topelevens.server;

import android.app.Activity;
import android.graphics.Bitmap;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpVersion;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class UploadImage
{
	private DefaultHttpClient httpClient;
	/**
	 * Because this field is static, each new instance replaces the activity seen by every
	 * instance.
	 */
	private static Activity activity;
	String result;

	public UploadImage(Activity activity)
	{
		UploadImage.activity = activity;
		HttpParams params = new BasicHttpParams();
		params.setParameter( CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1 );
		httpClient = new DefaultHttpClient( params );
	}

	/**
	 * Writes the bitmap as a PNG either to the user-image path or to a fixed temporary file in the
	 * app cache directory, and returns null if writing fails. PNG is lossless, so the quality
	 * value 90 is ignored.
	 */
	private File saveBitmapToFile(Bitmap bitmap, boolean isUserImage)
	{
		File imagePath = null;
		if( isUserImage )
			imagePath = new File( GlobalInfo.getUserImagePath() );
		else
			imagePath = new File( MainActivity.act.getCacheDir() + "/tempUploadImage.png" );
		try
		{
			FileOutputStream fos = new FileOutputStream( imagePath );
			bitmap.compress( Bitmap.CompressFormat.PNG, 90, fos );
			fos.close();
		}
		catch( Exception e )
		{
			return null;
		}

		return imagePath;
	}

	public String addPost(Bitmap bitmap, String text, String transitId, boolean isTransit)
	{
		result = "";
		try
		{
			HttpPost post = new HttpPost( "http://www.imagehost.example/django/uploadpost/" );

			MultipartEntity multipartContent = new MultipartEntity();
			multipartContent.addPart( "hash", new StringBody( MainActivity.mDbUser.getHash(), Charset.forName( "UTF-8" ) ) );
			// Without a bitmap the post is sent with no image part at all.
			if( bitmap != null )
			{
				File f = saveBitmapToFile( bitmap, false );
				multipartContent.addPart( "image", new FileBody( f ) );
			}
			multipartContent.addPart( "content", new StringBody( text, Charset.forName( "UTF-8" ) ) );

			// Unlike the text parts above, postId is built without an explicit charset.
			multipartContent.addPart( "postId", new StringBody( transitId ) );

			// deleteImage is the string true when isTransit is set, and empty otherwise.
			multipartContent.addPart( "deleteImage", new StringBody( isTransit ? "true" : "" ) );

			post.setEntity( multipartContent );
			HttpParams params = post.getParams();
			int number = 123;
			params.setParameter( "project", number );
			ResponseHandler<?> responseHandler = new UploadResponseHandler(this);

			// execute sends the request synchronously and hands the response to the handler before
			// it returns, so result is final once this line completes.
			httpClient.execute( post, responseHandler );

		}
		catch( Exception ex )
		{
		}

		return result;
	}

	public String uploadCover(Bitmap bitmap)
	{
		result = "";
		try
		{
			HttpPost post = new HttpPost( "http://www.imagehost.example/django/uploadcover/" );

			MultipartEntity multipartContent = new MultipartEntity();
			multipartContent.addPart( "hash", new StringBody( MainActivity.mDbUser.getHash(), Charset.forName( "UTF-8" ) ) );
			// The cover image uses the same temporary file as addPost.
			File f = saveBitmapToFile( bitmap, false );
			multipartContent.addPart( "cover", new FileBody( f ) );

			post.setEntity( multipartContent );
			HttpParams params = post.getParams();
			int number = 123;
			params.setParameter( "project", number );
			ResponseHandler<?> responseHandler = new UploadResponseHandler(this);
			httpClient.execute( post, responseHandler );

		}
		catch( Exception ex )
		{

		}

		return result;
	}

	/**
	 * Nothing is returned, so the caller cannot tell whether the upload succeeded.
	 */
	public void uploadUserPhoto(Bitmap bitmap, String id, String type, String hash)
	{
		try
		{
			HttpPost post = new HttpPost( "http://www.imagehost.example/django/ui/" );
			MultipartEntity multipartContent = new MultipartEntity();
			multipartContent.addPart( "title", new StringBody( "image", Charset.forName( "UTF-8" ) ) );
			// The photo is saved to the user-image path rather than the temporary file, which also
			// overwrites the local copy of the user's photo.
			File f = saveBitmapToFile( bitmap, true );
			multipartContent.addPart( "file", new FileBody( f ) );
			multipartContent.addPart( "id", new StringBody( id ) );
			multipartContent.addPart( "hash", new StringBody( hash ) );
			multipartContent.addPart( "type", new StringBody( type ) );
			post.setEntity( multipartContent );
			HttpParams params = post.getParams();
			int number = 123;
			params.setParameter( "project", number );
			ResponseHandler<?> responseHandler = new UploadResponseHandler(this);
			httpClient.execute( post, responseHandler );

		}
		catch( Exception ex )
		{

		}
	}

}
