package com.ds.apollo.er.crawler.dm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ERCrawlerDataModel {

	/**
	 * Both getId and getPrefix return the same id string.
	 */
	static public enum Package {

		ER("er"),
		ER_CONNECTIONS("er.co"),
		ER_BUSINESS_OBJECTS("er.bo"),
		ER_PATHS("er.path"),
		ER_INTERFACES("er.interface");
		
		private final String id;

		private Package(String id) {
			this.id = Objects.requireNonNull(id, "id");
		}

		public String getId() {
			return id;
		}

		public String getPrefix() {
			return id;
		}
	}

	/** Names of the different fragments. */
	public final static class Fragment {
		public static final String CLASSES = "classes";

		private Fragment() {
			// prevent instantiation
		}
	}

	private final static Map<String, ERCrawlerDataModelClass> DM_CLASS_PER_FQ_NAME;

	static {
		// Each class must have a distinct fully qualified name, since Collectors.toMap throws
		// IllegalStateException on a duplicate key and class initialization then fails. List order
		// does not matter because lookups go through the map.
		List<ERCrawlerDataModelClass> classes = new ArrayList<>();
		classes.add(RecordClass.getInstance());
		classes.add(AdminRecordClass.getInstance());
		classes.add(AccessListClass.getInstance());
		classes.add(PolicyStateUserAccessClass.getInstance());
		classes.add(PolicyStateClass.getInstance());
		classes.add(PolicyClass.getInstance());
		classes.add(UserClass.getInstance());
		classes.add(AssociationClass.getInstance());
		classes.add(RPGClass.getInstance());
		classes.add(PersonClass.getInstance());
		classes.add(RoleClass.getInstance());
		classes.add(GroupClass.getInstance());
		classes.add(InterfaceClass.getInstance());
		classes.add(PathClass.getInstance());
		classes.add(AttributeClass.getInstance());
		classes.add(BusinessObjectTypeClass.getInstance());
		classes.add(ConnectionTypeClass.getInstance());
		classes.add(PathTypeClass.getInstance());
		classes.add(InterfaceTypeClass.getInstance());
		classes.add(FormatClass.getInstance());
		classes.add(DimensionClass.getInstance());
		classes.add(UnitClass.getInstance());
		classes.add(PropertyClass.getInstance());
		classes.add(BOOCClass.getInstance());
		classes.add(BusinessObjectClass.getInstance());
		classes.add(ConnectionClass.getInstance());
		classes.add(PackageClass.getInstance());
		classes.add(FileClass.getInstance());
		classes.add(SearchIndexConfigClass.getInstance());
		
		// Populate the map
		DM_CLASS_PER_FQ_NAME = classes.stream().collect(Collectors.toMap(k -> k.getFullyQualifiedName(), Function.identity()));
	}

	/**
	 * Restrict instantiation.
	 */
	private ERCrawlerDataModel() {
		// Nothing to do
	}

	/**
	 * Retrieves a Data Model class.
	 * 
	 * @param packageName The package name
	 * @param className The class name
	 * @return The matching Data Model Class
	 * @exception NoSuchElementException if there is no matching class
	 */
	public final static ERCrawlerDataModelClass getClass(String packageName, String className) {
		// Unlike the one-argument overload, this variant throws NoSuchElementException instead of
		// returning null when no class matches.
		final String fullyQualifiedClassName = ERCrawlerDataModelHelper.getFullyQualifiedClassName(packageName, className);
		final ERCrawlerDataModelClass ercdmc = getClass(fullyQualifiedClassName);
		if (ercdmc == null) {
			throw new NoSuchElementException(fullyQualifiedClassName);
		}
		
		return ercdmc;
	}

	/**
	 * Retrieves a Data Model class.
	 * 
	 * @param fullyQualifiedName The Fully Qualified Class Name
	 * @return The matching Data Model Class, or null if there is no matching class
	 */
	public final static ERCrawlerDataModelClass getClass(String fullyQualifiedName) {
		return DM_CLASS_PER_FQ_NAME.get(fullyQualifiedName);
	}

	/**
	 * Gives a list of all {@link ERCrawlerDataModelAttribute} of a given {@link ERCrawlerDataModelClass} and its parents.
	 * 
	 * @return the list of all attributes.
	 */
	public final static List<ERCrawlerDataModelAttribute> listAttributesForClass(ERCrawlerDataModelClass dmClass) {
		// Attributes are collected from the class first, then from each ancestor in turn. A null
		// class gives an empty list.
		final List<ERCrawlerDataModelAttribute> attributes = new ArrayList<>();
		ERCrawlerDataModelClass currentClass = dmClass;
		// The walk stops at a class without a parent, or at a parent name that is not registered,
		// since getClass then returns null. Parent links must not form a cycle, or this loop never
		// ends.
		while (currentClass != null) {
			attributes.addAll(currentClass.getAttributes());
			if (currentClass.getParentClassFullyQualifiedName() != null) {
				currentClass = getClass(currentClass.getParentClassFullyQualifiedName());
			} else {
				currentClass = null;
			}
		}
		return Collections.unmodifiableList(attributes);
	}

	/**
	 * @return  all registered classes.
	 */
	public final static Collection<ERCrawlerDataModelClass> listClasses() {
		// This is a read-only view over the map values, in no particular order.
		return Collections.unmodifiableCollection(DM_CLASS_PER_FQ_NAME.values());
	}

}
