/*
 * Mirrors a remote folder into a local config subfolder. The folder URL is built from a root
 * (system property guffcore.downloadRoot, with a default), the mod name and the directory name,
 * and its root.txt lists one file name per line. download() fetches each listed file and writes it
 * under the config directory, modName and directoryName; a failing file is printed and skipped,
 * while failure to read the listing returns false.
 */
package com.teltavel.guffcore.utility;

import com.teltavel.guffcore.main.GuffCore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class Downloader {

	private static final String dropboxRoot = System.getProperty("guffcore.downloadRoot", "https://downloads.example/mods/");
	private String modName;
	private String directoryName;
	private String dropboxUrl;
	private String directoryRoot;
	
	public Downloader(String modName, String fileDirectory) {
		this.modName = modName;
		directoryName = fileDirectory;
		// Only spaces in the base are encoded as %20; listed file names are appended as read.
		dropboxUrl = (dropboxRoot + modName + "/Download/" + directoryName + "/").replace(" ", "%20");
		directoryRoot = GuffCore.guffCoreProxy.getConfigDirectory() + "/" + modName + "/" + directoryName;
	}
	
	public boolean download() {
		try {
			URL scriptFolderRoot = new URL(dropboxUrl + "root.txt");
			BufferedReader folderReader = new BufferedReader(new InputStreamReader(scriptFolderRoot.openStream()));
			try {
			
			for (String fileName; (fileName = folderReader.readLine()) != null;) {
				String fileUrlStr = dropboxUrl + fileName;
				
				try {
					URL fileUrl = new URL(fileUrlStr);
					
					InputStream fileStream = fileUrl.openStream();
					String fileString;
					try {
						fileString = IOUtils.toString(fileStream);
					} finally {
						fileStream.close();
					}
					
					File folderDir = new File(directoryRoot);
					File cachedFile = new File(folderDir.getPath() + "/" + fileName);
					// Names whose canonical path falls outside the target folder, such as one
					// starting with ../, are skipped.
					if (!isWithin(folderDir, cachedFile)) {
						continue;
					}
					
					FileUtils.writeStringToFile(cachedFile, fileString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			} finally {
				folderReader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// Requiring the separator after the base rejects the base itself and sibling folders
		// sharing its prefix, such as mods2 against mods.
		return filePath.startsWith(basePath + File.separator);
	}
}
