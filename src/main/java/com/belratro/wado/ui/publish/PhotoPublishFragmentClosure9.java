package com.belratro.wado.ui.publish;

import java.io.File;

class PhotoPublishFragmentClosure9 implements rx.functions.Func1<String, File> {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure9(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	// Turns a path into a file, failing when it does not exist
	@Override
	public File call(String path) {
		File inputFile = new File(path);
		// A missing file becomes a stream error instead of a File that cannot be read.
		if(inputFile.exists()) {
			return inputFile;
		} else {
			throw new RuntimeException("input file not exist");
		}
	}
}
