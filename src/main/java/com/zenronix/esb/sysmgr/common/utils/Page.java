/*
 * Mutable, serializable paging holder that travels between query and grid code. Callers give a
 * one-based page, which is kept as a zero-based pageIndex, and set pageSize, which rows aliases.
 * After counting, they fill in pageNumber, recordNumber and the current page's records. No total
 * is computed from another here; each is stored as set.
 */
package com.zenronix.esb.sysmgr.common.utils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 分页对象.
 */
public class Page<T> implements Serializable, com.mitlab.extend.easyui.Page {

	private static final long serialVersionUID = -1581216913091566692L;

	/**
	 * 默认每页条数
	 */
	public static final int DEFAULT_PAGE_SIZE = 10;

	private int pageSize = DEFAULT_PAGE_SIZE; // 每页条数
	/**
	 * Zero-based and stored unchecked, so a one-based input of 0 gives -1.
	 */
	private int pageIndex; // 当前页
	private int pageNumber; // 总页数
	private int recordNumber; // 总条数
	/**
	 * Independent of pageIndex; setPage and getPage do not touch it.
	 */
	private int page; // 当前页

	/**
	 * 参数集合
	 */
	private Object param;

	/**
	 * 查询结果集合
	 */
	private List<T> records = Collections.emptyList();

	protected Page() {
	}

	/**
	 * 页码从1开始.
	 */
	public Page(final int currentPage) {
		setPageIndex(currentPage - 1);
	}

	/**
	 * 页码从1开始.
	 */
	public Page(final int currentPage, final int pageSize) {
		setPageIndex(currentPage - 1);
		setPageSize(pageSize);
	}

	/**
	 * 分页实现接口
	 */
	@Override
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * 当前页，页码从1开始 pageNumber<=0的时候，返回0
	 */
	public int getCurrentPage() {
		// Example: new Page(3) holds pageIndex 2, but this returns 0 until setPageNumber gives a
		// positive total, and then returns 3.
		if (getPageNumber() <= 0) {
			return 0;
		}
		return getPageIndex() + 1;
	}

	/**
	 * 设置当前页，页码从1开始
	 */
	public void setCurrentPage(int currentPage) {
		setPageIndex(currentPage - 1);
	}

	/**
	 * 分页实现接口
	 */
	@Override
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 总页数
	 */
	@Override
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * 总记录数
	 */
	@Override
	public int getRecordNumber() {
		return recordNumber;
	}

	/**
	 * 分页实现接口
	 */
	@Override
	public int getPage() {
		return page;
	}

	/**
	 * 分页实现接口
	 */
	@Override
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 分页实现接口
	 */
	@Override
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * 分页实现接口
	 */
	@Override
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * 分页设置接口
	 */
	@Override
	public void setRecordNumber(int recordNumber) {
		this.recordNumber = recordNumber;
	}

	/**
	 * 分页设置接口
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * easyui grid包装rows码数.
	 */
	@Override
	public int getRows() {
		// rows and pageSize share one field, so setRows(20) also makes getPageSize return 20.
		return getPageSize();
	}

	/**
	 * easyui grid包装rows码数.
	 */
	@Override
	public void setRows(int rows) {
		setPageSize(rows);
	}

	/**
	 * 获得当前页的记录,未设置记录则返回空List()
	 */
	public List<T> getRecords() {
		// Until setRecords runs this is the immutable Collections.emptyList, so adding to it
		// throws UnsupportedOperationException.
		return records;
	}

	/**
	 * 设置当前页的记录
	 */
	public void setRecords(List<T> records) {
		this.records = records;
	}

	public Object getParam() {
		return param;
	}

	public void setParam(Object param) {
		this.param = param;
	}

}
