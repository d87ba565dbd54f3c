/*
 * Maps the categoria table: a generated id and a name, with mappings on the getters. The tests
 * never save a Categoria on its own and expect it to be stored with the PostVideo that refers to
 * it.
 */
package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.ICategoria;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Categoria de um post de video
 */
@Entity
@Table(name = "categoria")
public class Categoria implements ICategoria, Serializable {

	private Long categoriaId;
	private String categoriaNome;

	/**
	 * GenerationType.AUTO leaves the id strategy to Hibernate, so categoriaId stays null until the
	 * entity is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Long categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getCategoriaNome() {
		return categoriaNome;
	}

	public void setCategoriaNome(String categoriaNome) {
		this.categoriaNome = categoriaNome;
	}
}
