/*
 * Checks ERCrawlerDataModel lookups. A class can be found by package and simple name or by fully
 * qualified name, and the two forms report a miss differently. A class's attribute list, which
 * includes its ancestors' attributes, comes in a fixed order. Every registered class except
 * RecordClass names a parent that is also registered.
 */
package com.ds.apollo.er.crawler.dm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ERCrawlerDataModelTest {

	@Test
	void looksUpAClassByName() {
		assertSame(BusinessObjectClass.getInstance(), ERCrawlerDataModel.getClass("er.bo", "BusinessObject"));
		assertSame(ConnectionClass.getInstance(), ERCrawlerDataModel.getClass("er.co.Connection"));
		// A known simple name in the wrong package throws, while an unknown fully qualified name
		// gives null.
		assertThrows(NoSuchElementException.class, () -> ERCrawlerDataModel.getClass("er", "BusinessObject"));
		assertNull(ERCrawlerDataModel.getClass("er.Nothing"));
	}

	@Test
	void listsTheAttributesOfAClassAndItsAncestors() {
		final List<String> names = ERCrawlerDataModel.listAttributesForClass(ERCrawlerDataModel.getClass("er.bo", "BusinessObject")).stream()
				.map(ERCrawlerDataModelAttribute::getName).collect(Collectors.toList());
		// The expected order is exact, so reordering how attributes are listed breaks this. A null
		// class gives an empty list, not an exception.
		assertEquals(List.of("name", "revision", "policy", "current", "type", "attributes", "interfaces", "originated", "modified", "id"), names);
		assertEquals(List.of(), ERCrawlerDataModel.listAttributesForClass(null));
	}

	@Test
	void listsAllClassesWithRegisteredParents() {
		// 29 is the number of registered classes, so adding or removing a class means changing it.
		assertEquals(29, ERCrawlerDataModel.listClasses().size());
		for (ERCrawlerDataModelClass dmClass : ERCrawlerDataModel.listClasses()) {
			// RecordClass is the root, and its null parent name is checked below.
			if (dmClass != RecordClass.getInstance()) {
				assertNotNull(ERCrawlerDataModel.getClass(dmClass.getParentClassFullyQualifiedName()), dmClass.getFullyQualifiedName());
			}
		}
		assertNull(RecordClass.getInstance().getParentClassFullyQualifiedName());
	}
}
