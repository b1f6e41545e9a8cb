/*
 * RxJava mapping function that copies each input file to the media output file chosen by the index
 * given at construction, then emits the new file's path.
 */
package com.belratro.wado.ui.publish;

import java.io.File;

import com.belratro.wado.common.file.FileUtil;

class PhotoPublishFragmentClosure8 implements rx.functions.Func1<File, String> {
	final PhotoPublishFragment fragment;
	final int index;

	PhotoPublishFragmentClosure8(PhotoPublishFragment fragment, int index) {
		super();
		this.fragment = fragment;
		this.index = index;
	}

	// Copies the file to a new output media file and returns its path
	@Override
	public String call(File file) {
		File outputFile = FileUtil.getOutputMediaFile(this.index);
		if(outputFile != null) {
			FileUtil.copyFile(file, outputFile);
			return outputFile.getPath();
		} else {
			// A null output file becomes a RuntimeException, which the Rx chain delivers as an
			// error in place of a path.
			throw new RuntimeException("get output media file error");
		}
	}
}
