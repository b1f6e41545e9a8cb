/*
 * Filter predicate that keeps a path only when FileUtil.isValidFile returns true for it.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.common.file.FileUtil;

import rx.functions.Func1;

class PhotoEditFragmentClosure20 implements Func1<String, Boolean>
{
	final PhotoEditFragment fragment;


	PhotoEditFragmentClosure20(final PhotoEditFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public Boolean call(final String p0)
	{
		return FileUtil.isValidFile(p0);
	}
}
