/*
 * Maps the pais table, the top of the city, state and country chain; it holds only a generated id
 * and a name and refers to no other entity.
 */
package br.com.lordedex.commons.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Pais de um estado
 */
@Entity
@Table(name = "pais")
public class Pais implements Serializable {

	private Long paisId;
	private String paisNome;

	/**
	 * The id stays null until Hibernate saves the row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getPaisId() {
		return paisId;
	}

	public void setPaisId(Long paisId) {
		this.paisId = paisId;
	}

	public String getPaisNome() {
		return paisNome;
	}

	public void setPaisNome(String paisNome) {
		this.paisNome = paisNome;
	}
}
