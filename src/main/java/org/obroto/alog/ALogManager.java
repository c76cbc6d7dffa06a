/*
 * Manages on-device log files. It watches screen on and off broadcasts and, at a set screen-off
 * count, deletes files older than three days on a background thread. zipLog picks the hourly log
 * files that cover a time range, adds a FileList.log that lists the log directory, and zips them
 * through zipFiles. doReportLogSelf and reportLog split a zip into chunks of at most
 * REPORTLOGONCEMAXSIZE bytes and post each chunk through uploadFile as a multipart form. A zip
 * that needs more than REPORTLOGMAXPACKAGECOUNT chunks is reported through reportErrorMsg instead,
 * and init must run before any screen events are tracked.
 */
package org.obroto.alog;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ALogManager {

	static String TAG = ALogManager.class.getSimpleName();

	static boolean isScreenOn = true;
	/**
	 * Counts every SCREEN_OFF since init and is never reset, so the equality test in mReceiver can
	 * match only once per process.
	 */
	static int screenOffCount = 0;

	static boolean netFlowhasGet = false;// 是否获取过网络流量状况
	static long preNetflowTime = 0;

	/**
	 * Registered by init for SCREEN_ON and SCREEN_OFF only. An intent with an empty action is just
	 * logged.
	 */
	private static final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TextUtils.isEmpty(action)) {
				if (ALog.isColorLevel())
					ALog.d(TAG, 2,
							"onReceive broadcastreceiver.action null");
			} else {
				ALog.d(TAG, 1,
						"onReceive broadcastreceiver.action = " + action);

				// 默认屏幕是打开的
				if (action.equals(Intent.ACTION_SCREEN_OFF)) {
					isScreenOn = false;
					screenOffCount++;

					// The test is equality, not >=. With the default threshold of 2, cleanup
					// starts on the second screen-off and later screen-offs skip it.
					if (screenOffCount == AlogConstants.checkExpiresLogScreenOffCount) {
						delExpiresLog();
					}
				} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
					isScreenOn = true;
				}
			}
		}
	};

	static boolean isInited = false;

	/**
	 * Synchronized together with the isInited check, so concurrent callers register mReceiver at
	 * most once and later calls do nothing. It uses the context returned by
	 * BaseApplication.getContext().
	 */
	public synchronized static void init() {
		if (!isInited) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			BaseApplication.getContext().registerReceiver(mReceiver,
					intentFilter);

			if (ALog.isColorLevel())
				ALog.d(TAG, 2, "LogManager inited.");
			// Set only after registration succeeds, so if registerReceiver throws, a later init
			// call tries again.
			isInited = true;
		}
	}

	/**
	 * <br>
	 * Description:<br>
	 * 在后台线程中删除3天前的日志.
	 */
	private static void delExpiresLog() {
		// Each call starts a new thread, so file deletion runs off the thread that delivered the
		// broadcast.
		Thread thread = new Thread() {
			@Override
			public void run() {
				// 获取文件目录
				File fileDir = new File(ALogImpl.getLogPath());
				if (fileDir.exists()) {
					File[] list = fileDir.listFiles();
					if (list == null || list.length == 0)
						return;
					// Sorted ascending by last-modified time, so the oldest files are logged and
					// deleted first.
					Arrays.sort(list, new Comparator<File>() {
						public int compare(File f1, File f2) {
							return Long.compare(f1.lastModified(), f2.lastModified());
						}
					});

					Calendar calendar = Calendar.getInstance();
					// The cutoff is now minus three calendar days: a file modified four days ago
					// is deleted and one modified two days ago is kept. Every file in the
					// directory is checked, not only names that look like logs.
					calendar.add(Calendar.DAY_OF_YEAR, -3);
					long expiresTime = calendar.getTimeInMillis();

					for (File f : list) {
						if (ALog.isColorLevel())
							ALog.d(TAG, 2, "found log file "
									+ f.getName());
						if (expiresTime > f.lastModified()) {
							f.delete();
							if (ALog.isColorLevel())
								ALog.d(TAG, 2,
										"del expires log " + f.getName());
						}
					}
				}
			}
		};
		thread.setName("delLogThread");
		thread.start();
	}

	/**
	 * Returns the path of a zip named after the start and end hours, with endTime clamped to now.
	 * The zip is written even when no log matches, and then holds only FileList.log if that was
	 * created.
	 */
	public static String zipLog(long startTime, long endTime) {
		if (ALog.isColorLevel())
			ALog.i(TAG, 2, "zip file start");

		long current = System.currentTimeMillis();
		if (endTime >= current) {
			endTime = current;
		}

		// Taken from the first formatted name. The suffix match below assumes every formatted name
		// has this same length.
		int fileNameLength = 0;
		long beginTime = startTime;
		HashSet<String> fileNames = new HashSet<String>();
		// The do-while adds the startTime name even if endTime comes before it. For example, start
		// 10:30 and end 12:10 format 10:30 and 11:30, then stop because 12:30 exceeds the end.
		do {
			String filename = ALogImpl.getLogFileFormatter()
					.format(new Date(startTime)) + ".log";
			fileNames.add(filename);
			if (fileNameLength == 0) {
				fileNameLength = filename.length();
			}
			startTime += DateUtils.HOUR_IN_MILLIS;
		} while (startTime <= endTime);
		// 结束时间所在的小时: 按小时步进的循环可能跳过它
		fileNames.add(ALogImpl.getLogFileFormatter().format(new Date(endTime)) + ".log");

		ArrayList<ALogImpl.LogFile> zipFileList = new ArrayList<ALogImpl.LogFile>();
		String logPath = ALogImpl.getLogPath();
		File dir = new File(logPath);
		if (dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File f : files) {
					String fname = f.getName();
					// A file is picked when it starts with the log-name head and its last
					// fileNameLength characters equal one of the wanted names.
					if (fname.startsWith(ALogImpl.getLogFileNameHead())) {
						String fnameSuffix = fname.substring(fname.length()
								- fileNameLength);

						if (fileNames.contains(fnameSuffix)) {
							zipFileList.add(new ALogImpl.LogFile(f.getPath()));
						}
					}
				}
			}
		} else {
			dir.mkdirs();
		}

		FileOutputStream out = null;
		BufferedWriter writer = null;
		ALogImpl.LogFile f = null;
		try {
			if (dir.exists()) {
				// FileList.log is created before listFiles runs, so the listing includes its own
				// name along with every other file in the directory, matched or not.
				f = new ALogImpl.LogFile(dir, "FileList.log");
				out = new FileOutputStream(f);
				writer = new BufferedWriter(new OutputStreamWriter(out));
				if (writer != null) {
					File[] files = dir.listFiles();
					if (files != null) {
						for (int i = 0, leng = files.length; i < leng; i++) {
							writer.write(files[i].getName() + "\n");
						}
					}
				}
				writer.flush();
				writer.close();
			} else {
				// Reached when the directory is still missing after mkdirs above; an empty
				// FileList.log is written instead.
				dir.mkdir();
				f = new ALogImpl.LogFile(dir, "FileList.log");
				out = new FileOutputStream(f);
				writer = new BufferedWriter(new OutputStreamWriter(out));
				writer.flush();
				writer.close();
			}
		} catch (Exception ex) {
			ALog.d(TAG, 1, "read Log file list error. "
					+ ex, ex);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
		// f is set as soon as the file object exists, so a partly written or empty FileList.log is
		// still zipped as the last entry.
		if (f != null) {
			zipFileList.add(f);
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(beginTime));
		int begin_y = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so the month parts of the zip name run from 0 to 11.
		int begin_m = cal.get(Calendar.MONTH);
		int begin_d = cal.get(Calendar.DAY_OF_MONTH);
		int begin_h = cal.get(Calendar.HOUR_OF_DAY);

		cal.setTime(new Date(endTime));
		int end_y = cal.get(Calendar.YEAR);
		int end_m = cal.get(Calendar.MONTH);
		int end_d = cal.get(Calendar.DAY_OF_MONTH);
		int end_h = cal.get(Calendar.HOUR_OF_DAY);

		// getLogPath is concatenated directly, so the zip lands inside the log directory only if
		// that path ends with a separator.
		String zipFileName = ALogImpl.getLogPath() + begin_y + "_" + begin_m
				+ "_" + begin_d + "_" + begin_h + "-" + end_y + "_" + end_m
				+ "_" + end_d + "_" + end_h + ".zip";
		zipFiles(zipFileList, zipFileName);

		return zipFileName;
	}

	
	// 上报本地日志
	public static void doReportLogSelf(int appid, String logName,
			String cmdStr, String opinfo) {
		// Upload path for self-tests. Chunks go to targetURLSelf and carry cmdStr and opinfo.
		// Every exception is caught and only logged, so the caller gets no failure signal. A null
		// or empty name, or a missing file, returns without any request.
		if (logName == null || logName.length() == 0)
			return;

		File zipFile = new File(logName);

		if (!zipFile.exists()) {
			if (ALog.isColorLevel())
				ALog.d(TAG, 2, "logName is not existed.");

			return;
		}

		try {
			// 若允许上报的最大值小于1K， 则取 1K
			if (AlogConstants.REPORTLOGONCEMAXSIZE < 1024)
				AlogConstants.REPORTLOGONCEMAXSIZE = 1024;

			// 当前文件上报到某个位置
			long preReportSize = 0;

			// 先记录文件分包的序号
			int reportSeqNum = 1;
			// 计算总共上报的包数
			int reportMaxSeq = 0;

			if (ALog.isColorLevel())
				ALog.d(TAG, 2, "want send size "
						+ zipFile.length());

			// Ceiling division: a 2500-byte file with a 1024-byte limit gives 2500/1024+1 = 3
			// chunks. An empty file gives 0, and nothing is sent.
			if (zipFile.length() % AlogConstants.REPORTLOGONCEMAXSIZE > 0) {
				reportMaxSeq = (int) (zipFile.length()
						/ AlogConstants.REPORTLOGONCEMAXSIZE + 1);
			} else {
				reportMaxSeq = (int) (zipFile.length() / AlogConstants.REPORTLOGONCEMAXSIZE);
			}

			// With the default limits (10 MiB per chunk, 1 chunk), any zip over 10 MiB sends only
			// an error form with fileSeq 1 instead of its data.
			if (reportMaxSeq > AlogConstants.REPORTLOGMAXPACKAGECOUNT) {
				// 如果计算上报包数大于最大包数,返回错误信息
				String errorMsg = "report size is too big " + zipFile.length();

				reportErrorMsg(appid, getRandomBoundary(), errorMsg,
						AlogUtil.insertMtype("reportLog",
								AlogConfig.targetURLSelf), 1, reportMaxSeq);

				return;
			}

			// Chunks go out one after another on this thread, each on its own connection. For 2500
			// bytes the sizes are 1024, 1024 and 452 at offsets 0, 1024 and 2048. A failed chunk
			// throws and stops the rest.
			while (preReportSize < zipFile.length()) {
				long reportSize = zipFile.length() - preReportSize;
				if (reportSize > AlogConstants.REPORTLOGONCEMAXSIZE)
					reportSize = AlogConstants.REPORTLOGONCEMAXSIZE;

				// Unlike the error path above, chunks use targetURLSelf unchanged, without
				// insertMtype.
				uploadFile(appid, getRandomBoundary(), zipFile,
						AlogConfig.targetURLSelf, reportSeqNum, reportMaxSeq,
						preReportSize, reportSize, true, cmdStr, opinfo, 0);

				preReportSize += reportSize;
				reportSeqNum++;
			}
		} catch (Exception ex) {
			if (ALog.isColorLevel())
				ALog.d(TAG, 2, "report log error " + ex, ex);
		}
	}

	/**
	 * Uses the same chunking as doReportLogSelf, but posts to targetURL with insertMtype applied.
	 * It sends no cmdstr or opinfo, puts seq into every form, and lets exceptions reach the
	 * caller.
	 */
	public static void reportLog(int appid, File zipFile, long seq)
			throws Exception {		
		// 若允许上报的最大值小于1K， 则取 1K
		if (AlogConstants.REPORTLOGONCEMAXSIZE < 1024)
			AlogConstants.REPORTLOGONCEMAXSIZE = 1024;

		// 当前文件上报到某个位置
		long preReportSize = 0;

		// 先记录文件分包的序号
		int reportSeqNum = 1;
		// 计算总共上报的包数
		int reportMaxSeq = 0;

		if (ALog.isColorLevel())
			ALog.d(TAG, 2, "want send size "
					+ zipFile.length());

		if (zipFile.length() % AlogConstants.REPORTLOGONCEMAXSIZE > 0) {
			reportMaxSeq = (int) (zipFile.length()
					/ AlogConstants.REPORTLOGONCEMAXSIZE + 1);
		} else {
			reportMaxSeq = (int) (zipFile.length() / AlogConstants.REPORTLOGONCEMAXSIZE);
		}

		if (reportMaxSeq > AlogConstants.REPORTLOGMAXPACKAGECOUNT) {
			// 如果计算上报包数大于最大包数,返回错误信息
			String errorMsg = "report size is too big " + zipFile.length();

			reportErrorMsg(appid, getRandomBoundary(), errorMsg,
					AlogUtil.insertMtype("reportLog",
							AlogConfig.targetURL), 1, reportMaxSeq);

			return;
		}		
		
		while (preReportSize < zipFile.length()) {
			long reportSize = zipFile.length() - preReportSize;
			if (reportSize > AlogConstants.REPORTLOGONCEMAXSIZE)
				reportSize = AlogConstants.REPORTLOGONCEMAXSIZE;

			uploadFile(appid, getRandomBoundary(), zipFile,
					AlogUtil.insertMtype("reportLog",
							AlogConfig.targetURL), reportSeqNum,
					reportMaxSeq, preReportSize, reportSize, false, "", "", seq);

			preReportSize += reportSize;
			reportSeqNum++;
		}
	}

	/**
	 * Writes each existing input as one entry at best compression and skips inputs that do not
	 * exist. IOExceptions are printed and logged, never thrown.
	 */
	public static void zipFiles(ArrayList<ALogImpl.LogFile> inputFileList, String zipFileName) {
		try {
			FileOutputStream f = new FileOutputStream(new File(zipFileName));
			ZipOutputStream out = new ZipOutputStream(f);
			try {
				boolean hasWritten = false;
				for (ALogImpl.LogFile file : inputFileList) {
					if (file.exists()) {
						// The entry name is the file name followed by the LogFile's suffix field.
						out.putNextEntry(new ZipEntry(file.getName()
								+ file.suffix));
						// Deflate 9
						out.setLevel(Deflater.BEST_COMPRESSION);
						// 文件大小
						long fileLength = file.length();
						FileInputStream in = new FileInputStream(file);
						try {
							byte[] buffer = new byte[1024 * 20];
							long totalRead = 0;
							// Reading stops at EOF or once fileLength bytes have been copied. That
							// length is measured before reading, so bytes appended while zipping
							// are left out of the entry.
							do {
								int read = in.read(buffer, 0, buffer.length);
								if (read == -1) {
									break;
								}

								if (ALog.isColorLevel())
									ALog.d(TAG, 2,
											"read " + read + " from "
													+ file.getName());

								out.write(buffer, 0, read);
								hasWritten = true;

								totalRead += read;
								if (totalRead >= fileLength) {
									break;
								}
							} while (true);
						} finally {
							// The entry is closed even when a read fails, before the next file or
							// before unwinding.
							in.close();
							out.flush();
							out.closeEntry();
						}
					}
				}
				if (hasWritten) {
					out.close();
				}
				if (ALog.isColorLevel())
					ALog.d(TAG, 2, " zip stream close.");
			} catch (IOException e) {
				e.printStackTrace();
				if (ALog.isColorLevel())
					ALog.i(TAG, 2, " zip file error " + e, e);
			} finally {
				// Closes the zip stream and then the underlying file stream; the file stream is
				// closed even if the zip close throws.
				try {
					out.close();
				} finally {
					f.close();
				}
				if (ALog.isColorLevel())
					ALog.d(TAG, 2, " file out stream close.");
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (ALog.isColorLevel())
			ALog.i(TAG, 2, "zip file finish");
	}

	/**
	 * Nine dashes followed by twelve digits from a Random seeded with the current millisecond, so
	 * calls within the same millisecond return the same boundary.
	 */
	private static String getRandomBoundary() {
		Random random = new Random(System.currentTimeMillis());
		String boundary = "---------";
		for (int i = 0; i < 12; ++i) {
			boundary += String.valueOf(random.nextInt(10));
		}
		return boundary;
	}

	/**
	 * Posts a multipart form with no file part, whose errormsg field carries the reason; a non-200
	 * reply throws IOException from readServerResp. Whether or not the request succeeds, the
	 * connection is disconnected and, on API 14+, the thread's traffic-stats tag is cleared.
	 */
	@SuppressLint("NewApi")
	private static void reportErrorMsg(int appid, String boundary,
			String errorMsg, String url, int seqNum, int maxSeq)
			throws Exception {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);

			final DataOutputStream out = new DataOutputStream(
					conn.getOutputStream());
			doReportErrorMsg(appid, boundary, errorMsg, seqNum, maxSeq, out);

			readServerResp(conn);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				TrafficStats.clearThreadStatsTag();
			}
		}
	}

	private static void readServerResp(HttpURLConnection conn)
			throws IOException {
		// Only HTTP 200 counts as success: its body is drained and logged in pieces of up to 1024
		// bytes. Any other status throws, with the code in the message.
		int responseCode = conn.getResponseCode();
		if (responseCode == HttpURLConnection.HTTP_OK) {
			InputStream input = conn.getInputStream();
			int read = -1;
			byte[] buffer = new byte[1024];
			while ((read = input.read(buffer, 0, buffer.length)) != -1) {
				if (ALog.isColorLevel())
					ALog.d(TAG, 2,
							"read " + new String(buffer, 0, read));
			}
		} else {
			throw new IOException("server response " + responseCode);
		}
	}

	private static void doReportErrorMsg(int appid, String boundary,
			String errorMsg, int seqNum, int maxSeq, DataOutputStream out)
			throws IOException {
		// Fills AlogUtil.mDeviceInfo, whose imei is written into the form below.
		AlogUtil.initDeviceInfo();

		StringBuilder msgBuilder = new StringBuilder();
		msgBuilder.append("--").append(boundary).append("\r\n");
		msgBuilder.append("Content-Disposition: form-data; name=appid\r\n\r\n");
		msgBuilder.append(appid);
		msgBuilder.append("\r\n");

		msgBuilder.append("--").append(boundary).append("\r\n");
		msgBuilder.append("Content-Disposition: form-data; name=os\r\n\r\n");
		msgBuilder.append(android.os.Build.VERSION.SDK);
		msgBuilder.append("\r\n");

		msgBuilder.append("--").append(boundary).append("\r\n");
		msgBuilder
				.append("Content-Disposition: form-data; name=model\r\n\r\n");
		msgBuilder.append(android.os.Build.MODEL + "|"
				+ android.os.Build.VERSION.RELEASE);
		msgBuilder.append("\r\n");

		msgBuilder.append("--").append(boundary).append("\r\n");
		msgBuilder.append("Content-Disposition: form-data; name=errormsg\r\n\r\n");
		msgBuilder.append(errorMsg);
		msgBuilder.append("\r\n");

		msgBuilder.append("--").append(boundary).append("\r\n");
		msgBuilder.append("Content-Disposition: form-data; name=fileKey\r\n\r\n");
		// fileKey stays empty because an error report carries no file.
		msgBuilder.append("");
		msgBuilder.append("\r\n");

		msgBuilder.append("--").append(boundary).append("\r\n");
		msgBuilder.append("Content-Disposition: form-data; name=imei\r\n\r\n");
		msgBuilder.append(AlogUtil.mDeviceInfo.imei);
		msgBuilder.append("\r\n");

		msgBuilder.append("--").append(boundary).append("\r\n");
		msgBuilder.append("Content-Disposition: form-data; name=fileSeq\r\n\r\n");
		msgBuilder.append(seqNum);
		msgBuilder.append("\r\n");

		msgBuilder.append("--").append(boundary).append("\r\n");
		msgBuilder.append("Content-Disposition: form-data; name=fileMaxSeq\r\n\r\n");
		msgBuilder.append(maxSeq);
		msgBuilder.append("\r\n");

		// The boundary followed by two dashes closes the whole form.
		String msg = msgBuilder.append("--" + boundary + "--\r\n").toString();

		out.write(msg.getBytes("UTF-8"));

		out.flush();

		// Closing the connection's output stream completes the request body before readServerResp
		// reads the reply.
		out.close();
	}

	// 上传文件
	@SuppressLint("NewApi")
	private static void uploadFile(int appid, String boundary, File zipFile,
			String urlStr, int seqNum, int maxSeq, long preUploadSize,
			long readSize, boolean isSelfreport, String cmdstr, String opinfo, long seq)
			throws Exception {

		// Sends one chunk as a multipart form: text fields first, then a logFile part holding
		// readSize bytes of zipFile starting at preUploadSize, then the closing boundary. seqNum
		// and maxSeq number this chunk within the file, and cmdstr and opinfo are added only when
		// isSelfreport is true.
		AlogUtil.initDeviceInfo();

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());

			StringBuilder msgBuilder = new StringBuilder();
			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder
					.append("Content-Disposition: form-data; name=appid\r\n\r\n");
			msgBuilder.append(appid);
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder.append("Content-Disposition: form-data; name=os\r\n\r\n");
			msgBuilder.append(android.os.Build.VERSION.SDK);
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder
					.append("Content-Disposition: form-data; name=model\r\n\r\n");
			msgBuilder.append(android.os.Build.MODEL + "|"
					+ android.os.Build.VERSION.RELEASE);
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder
					.append("Content-Disposition: form-data; name=fileKey\r\n\r\n");
			msgBuilder.append(zipFile.getName());
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder
					.append("Content-Disposition: form-data; name=imei\r\n\r\n");
			msgBuilder.append(AlogUtil.mDeviceInfo.imei);
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder
					.append("Content-Disposition: form-data; name=fileSeq\r\n\r\n");
			msgBuilder.append(seqNum);
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder
					.append("Content-Disposition: form-data; name=fileMaxSeq\r\n\r\n");
			msgBuilder.append(maxSeq);
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder.append("Content-Disposition: form-data; name=errormsg\r\n\r\n");
			msgBuilder.append("");
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder.append("Content-Disposition: form-data; name=logFormat\r\n\r\n");
			msgBuilder.append("");
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder.append("Content-Disposition: form-data; name=gzip\r\n\r\n");
			msgBuilder.append("true");
			msgBuilder.append("\r\n");

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder.append("Content-Disposition: form-data; name=seq\r\n\r\n");
			msgBuilder.append(seq);
			msgBuilder.append("\r\n");

			if (isSelfreport) {
				msgBuilder.append("--").append(boundary).append("\r\n");
				msgBuilder.append("Content-Disposition: form-data; name=cmdstr\r\n\r\n");
				msgBuilder.append(cmdstr);
				msgBuilder.append("\r\n");

				msgBuilder.append("--").append(boundary).append("\r\n");
				msgBuilder.append("Content-Disposition: form-data; name=opinfo\r\n\r\n");
				msgBuilder.append(opinfo);
				msgBuilder.append("\r\n");
			}

			msgBuilder.append("--").append(boundary).append("\r\n");
			msgBuilder
					.append("Content-Disposition:form-data;name=logFile;filename=\""
							+ zipFile.getName() + "\"\r\n")
					.append("Content-Type: application/x-zip-compressed\r\n\r\n");

			out.write(msgBuilder.toString().getBytes("UTF-8"));

			FileInputStream in = new FileInputStream(zipFile);
			try {
				byte[] buffer = new byte[1024 * 20];
				int read = -1;

				// 如果文件是分块上传，则先跳过已上传的部分
				if (preUploadSize > 0)
					in.skip(preUploadSize);

				// 用于计数,看是否超长了
				long totalSend = 0;
				// Example: with readSize 1024 and 1500 bytes left, the first read returns 1500.
				// Since 1500+0 > 1024, only 1024 bytes are written and the loop ends. The last
				// chunk of a file instead ends at EOF.
				while ((read = in.read(buffer, 0, buffer.length)) != -1) {
					if (ALog.isColorLevel())
						ALog.d(TAG, 2, "read " + read
								+ " from " + zipFile.getName());
					// 如果读到的长度 + 已经发送的长度 > readSize
					if (read + totalSend > readSize) {
						out.write(buffer, 0, (int) (readSize - totalSend));

						totalSend += (readSize - totalSend);

						if (ALog.isColorLevel())
							ALog.d(TAG, 2, "send "
									+ totalSend);

						break;
					}

					out.write(buffer, 0, read);

					totalSend += read;
					if (ALog.isColorLevel())
						ALog.d(TAG, 2, "send " + totalSend);
				}
			} finally {
				in.close();
			}

			// The CRLF ends the file part before the closing boundary line.
			out.write(("\r\n").getBytes());
			out.write(("--" + boundary + "--\r\n").getBytes());
			out.flush();
			out.close();
			// The body is complete before the reply is read. A non-200 status throws, which stops
			// the caller's chunk loop.
			readServerResp(conn);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				TrafficStats.clearThreadStatsTag();
			}
		}
	}
}
