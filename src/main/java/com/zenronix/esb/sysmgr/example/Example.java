/*
 * Creates an H2 database from sysmgr-schema.sql and exercises two flows against it. It adds a SEX
 * dictionary root with two child values and prints them as a list and as JSON. It then adds one
 * SMS, reads messages back through GetSmsServiceImpl, posts each to a local SMS platform over HTTP
 * and records the platform's answer on the message.
 */
package com.zenronix.esb.sysmgr.example;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.embedded.*;

import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.*;
import com.zenronix.esb.sysmgr.service.impl.*;

import standin.sms.SmsPlatformStandIn;

/**
 * Builds an H2 database from the shipped schema, creates services over it and calls a few jobs.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// generateUniqueName(true) gives each run its own database name, so separate runs do not
		// share tables.
		DataSource dataSource = new EmbeddedDatabaseBuilder().generateUniqueName(true)
				.setType(EmbeddedDatabaseType.H2).addScript("sysmgr-schema.sql").build();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);

		DicManagementService dictionaries = new DicManagementServiceImpl(jdbc);
		DictService dict = new DictServiceImpl(jdbc);
		DicDictionary root = dictionary(null, "SEX", "性别", 0);
		dictionaries.addDic(root);
		// Children take root.getAutoId() as their parent, so root has to be added first for that
		// id to be set.
		dictionaries.addDic(dictionary(root.getAutoId(), "1", "男", 1));
		dictionaries.addDic(dictionary(root.getAutoId(), "2", "女", 2));
		System.out.println("SEX values: " + dict.getValuesList("SEX"));
		System.out.println("SEX as JSON: " + dict.getValuesJSON("SEX"));

		// The platform's port is read back through port() to build the URL each message is posted
		// to.
		SmsPlatformStandIn platform = new SmsPlatformStandIn(0);
		MessageSendServiceImpl messages = new MessageSendServiceImpl(jdbc);
		SmsSend msg = new SmsSend();
		msg.setMobiles("13800000000");
		msg.setContents("验证码 1234");
		messages.addMsg(msg);
		for (SmsSend waiting : new GetSmsServiceImpl(jdbc).getSmsDate()) {
			String answer = new HttpRequestServiceImpl().SendMsg("http://127.0.0.1:" + platform.port() + "/", waiting.getMobiles(),
					waiting.getContents());
			// An answer starting with "0," marks the message SENT and any other answer FAILED.
			// sendId is the text after the first comma, so "0,abc" gives SENT and abc; with no
			// comma, indexOf returns -1 and the whole answer is kept.
			waiting.setState(answer.startsWith("0,") ? MessageSendServiceImpl.SENT : MessageSendServiceImpl.FAILED);
			waiting.setSendId(answer.substring(answer.indexOf(',') + 1));
			messages.updateMsg(waiting);
			System.out.println("SMS platform answered: " + answer);
		}
		// Stops the platform once every message returned by getSmsDate has been posted and
		// updated.
		platform.stop();
	}

	private static DicDictionary dictionary(Long parentId, String key, String value, int order) {
		DicDictionary entry = new DicDictionary();
		entry.setParentId(parentId);
		entry.setDicKey(key);
		entry.setDicValue(value);
		entry.setDisplayOrder(order);
		return entry;
	}
}
