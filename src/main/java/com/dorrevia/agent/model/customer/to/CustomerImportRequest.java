/*
 * Request body built through setters: each Entity gets a name and its phone list, and the entities
 * are gathered into customs before the request is sent.
 */
package com.dorrevia.agent.model.customer.to;

import java.util.List;

/**
 * Contacts to import as customers, each a name with its phone numbers.
 */
public class CustomerImportRequest {

    private List<Entity> customs;

    public List<Entity> getCustoms() {
        return customs;
    }

    public void setCustoms(List<Entity> customs) {
        this.customs = customs;
    }

    public static class Entity {
        private String name;
        private List<String> phones;

        public void setName(String name) {
            this.name = name;
        }

        public void setPhones(List<String> phones) {
            this.phones = phones;
        }
    }
}
