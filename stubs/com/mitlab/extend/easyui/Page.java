// Stand-in for the outside EasyUI paging interface, which no registry serves: only the methods that common.utils.Page implements.
package com.mitlab.extend.easyui;

/**
 * EasyUI grid paging contract.
 */
public interface Page {

	int getPageIndex();

	int getPageSize();

	int getPageNumber();

	int getRecordNumber();

	int getPage();

	void setPageSize(int pageSize);

	void setPageIndex(int pageIndex);

	void setPageNumber(int pageNumber);

	void setRecordNumber(int recordNumber);

	int getRows();

	void setRows(int rows);
}
