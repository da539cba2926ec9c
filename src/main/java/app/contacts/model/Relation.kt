package app.contacts.model

/** ContactRelationLoader's name for ContactRelation (the rows RelationReader fills). */
typealias Relation = ContactRelation
