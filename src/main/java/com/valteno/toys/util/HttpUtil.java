/*
 * Static HTTP helpers: three ways to download a URL to a file, a URL-encoded form POST that
 * returns the body, and a multipart POST that can carry one file. downloadFile and
 * downloadFromConnection first write to the single temporary path from SingSongMainActivity and
 * then copy it to the target, so two downloads running at once share that file.
 * downloadFileSilently writes straight to the target. The download methods return 0 on success and
 * 1 on failure, while the POST helpers let IOException escape.
 */
package com.valteno.toys.util;

import android.util.Log;

import com.valteno.toys.singsong.SingSongMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	private static String TAG;

	static {
		TAG = "HttpUtil";
	}

	/**
	 * Example: a 200 response is written to the temporary file, copied to audioFile, and 0 is
	 * returned. A 404 returns 1 without touching either file.
	 */
	public static int downloadFile(final String url, final String audioFile) {
		File file = null;
		try {
			final File temporaryFile = new File(SingSongMainActivity.tempFilePath);

			final URL audioUrl = new URL(url);
			final HttpURLConnection con = (HttpURLConnection) audioUrl
					.openConnection();
			con.setDoInput(true);
			con.setRequestProperty("Accept-Encoding", "gzip");
			con.connect();

			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				final InputStream inputStream = con.getInputStream();
				final FileOutputStream os = new FileOutputStream(temporaryFile);
				final byte[] b = new byte[1024];
				int j = 0;
				while ((j = inputStream.read(b)) > 0) {
					os.write(b, 0, j);
				}
				os.flush();
				os.close();
				inputStream.close();
				if (temporaryFile.exists()) {
					file = new File(audioFile);
					FileCopier.copyFile(temporaryFile, file);
				}
				return 0;
			}
			return 1;
		} catch (Exception e) {
			// file is set only just before the copy, so only a failure during or after copying
			// deletes the target; the temporary file is left in place.
			if (file != null && file.exists()) {
				file.delete();
			}
			return 1;
		}
	}

	/**
	 * Works like downloadFile but on a connection the caller opened. AudioDownloadTask keeps that
	 * connection so its onCancelled can disconnect it.
	 */
	public static int downloadFromConnection(final HttpURLConnection con,
			final String audioFile) {
		int result = 0;
		File file = null;
		try {
			final File temporaryFile = new File(SingSongMainActivity.tempFilePath);

			con.setDoInput(true);
			con.setRequestProperty("Accept-Encoding", "gzip");
			con.connect();

			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = con.getInputStream();
				FileOutputStream os = new FileOutputStream(temporaryFile);
				byte[] b = new byte[1024];
				int j = 0;
				while ((j = inputStream.read(b)) > 0) {
					os.write(b, 0, j);
				}
				os.flush();
				os.close();
				inputStream.close();
				if (temporaryFile.exists()) {
					file = new File(audioFile);
					FileCopier.copyFile(temporaryFile, file);
				}
				return 0;
			}
			result = 1;
		} catch (Exception e) {
			if (file != null && file.exists()) {
				file.delete();
			}
			result = 1;
		}
		return result;
	}

	/**
	 * Sends params as a UTF-8 URL-encoded POST, using a new DefaultHttpClient per call. Only a 200
	 * status replaces the default reply, so a 500 response returns "-1".
	 */
	public static String postForm(final String url,
			final Map<String, String> params) throws IOException {
		final HttpClient client = new DefaultHttpClient();
		final HttpPost post = new HttpPost(url);
		final List<NameValuePair> nvps = new ArrayList<NameValuePair>(
				params.size());
		for (Map.Entry<String, String> p : params.entrySet()) {
			nvps.add(new BasicNameValuePair(p.getKey(), p.getValue()));
		}
		HttpEntity entity = null;
		String content = "-1";
		entity = new UrlEncodedFormEntity(nvps, "UTF-8");
		post.setEntity(entity);
		HttpResponse response = client.execute(post);
		if (response.getStatusLine().getStatusCode() == 200) {
			entity = response.getEntity();
			content = EntityUtils.toString(entity, "UTF-8");
		}
		return content;
	}

	public static String postMultipart(String actionUrl,
			Map<String, String> params, File file) throws IOException {
		// A random UUID makes it unlikely that the boundary appears inside any part.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
																		// 随机生成

		URL uri = new URL(actionUrl);
		HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
		conn.setReadTimeout(60 * 1000); // 设置超时
		conn.setDoInput(true);// 允许输入流
		conn.setDoOutput(true);// 允许输出流
		conn.setUseCaches(false); // 不允许使用缓存
		conn.setRequestMethod("POST"); // 请求方式
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", "UTF-8");
		conn.setRequestProperty("Content-Type",
				"multipart/form-data" + ";boundary=" + BOUNDARY);

		// 请求正文信息

		// 第一部分：
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// 必须要有boundary
			sb.append("--");
			sb.append(BOUNDARY);
			sb.append("\r\n");
			sb.append("Content-Disposition: form-data; name=\""
					+ entry.getKey() + "\"\r\n");
			sb.append("Content-Type: text/plain"
					+ "; charset="
					+ "UTF-8" + "\r\n");
			sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
			sb.append("\r\n");
			sb.append(entry.getValue());
			sb.append("\r\n");
		}
		// Obtaining the output stream connects, so every request property must already be set
		// before this line.
		DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
		// The no-argument getBytes uses the platform charset, which is UTF-8 on Android.
		dos.write(sb.toString().getBytes());
		if (null != file) {
			StringBuffer sb2 = new StringBuffer();
			sb2.append("--");
			sb2.append(BOUNDARY);
			sb2.append("\r\n");
			sb2.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"upload_file\""
					+ "\r\n");
			sb2.append("Content-Type: application/octet-stream"
					+ "; charset=" + "UTF-8" + "\r\n");
			sb2.append("\r\n");
			dos.write(sb2.toString().getBytes());
			InputStream is = new FileInputStream(file);
			byte[] bytes = new byte[1024];
			int len = 0;
			while ((len = is.read(bytes)) != -1) {
				dos.write(bytes, 0, len);
			}
			is.close();
			dos.write("\r\n".getBytes());
		}
		// The trailing "--" after the boundary marks the end of the multipart body.
		String endString = "--" + BOUNDARY + "--" + "\r\n";
		dos.write(endString.getBytes());
		dos.flush();
		int code = conn.getResponseCode();
		Log.v("RES", "" + code);
		// 把inputstream 输入流转换成字符串
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A non-200 status leaves baos empty, so the size check below returns null.
		if (code == 200) {
			InputStream iis = conn.getInputStream();
			// Read to the end: available() is 0 while the body is still on its way.
			byte[] bytes = new byte[1024];
			for (int len; (len = iis.read(bytes)) != -1;) {
				baos.write(bytes, 0, len);
			}
		}
		String res = baos.toString("UTF-8");

		Log.v("RES", "" + res);

		if (baos.size() <= 0) {
			return null;
		}
		return res;
	}

	/**
	 * Writes directly into audioFile with no temporary copy. A failure after the file was opened
	 * can leave a partial file behind, and exceptions that are not IOException propagate.
	 */
	public static int downloadFileSilently(final String url, final String audioFile) {
		try {
			final URL audioUrl = new URL(url);
			HttpURLConnection con = (HttpURLConnection) audioUrl
					.openConnection();
			con.setDoInput(true);
			con.setRequestProperty("Accept-Encoding", "gzip");
			con.connect();

			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				final InputStream inputStream = con.getInputStream();
				final FileOutputStream os = new FileOutputStream(audioFile);
				final byte[] b = new byte[1024];
				int j = 0;
				while ((j = inputStream.read(b)) > 0) {
					os.write(b, 0, j);
				}
				os.flush();
				os.close();
				inputStream.close();
				return 0;
			}
			return 1;
		} catch (FileNotFoundException e) {
			return 1;
		} catch (IOException e) {
			return 1;
		}
	}
}
