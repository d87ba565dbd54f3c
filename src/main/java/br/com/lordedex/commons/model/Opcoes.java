package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IOpcoes;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

/**
 * Classe que fara um Mapeamento no SQL para saber quais atributos 
 * terao de ser transferidos entre usuarios na hora da navegacao.
 *
 */
@Entity
@Table(name = "opcoes")
public class Opcoes implements IOpcoes, Serializable {
	
	/**
	 * id do opcoes
	 */
	private long opcoesId;
	
	/**
	 * Quantidade de mensagens
	 */
	private int opcoesQntMsg;
	
	/**
	 * Assinatura do Blog
	 */
	private String opcoesAssinatura;
	
	/**
	 * Tipo de formatacao do Blog
	 */
	private int opcoesFormatTxt;
	
	/**
	 * Ordem das mensagens que na rede social
	 */
	private int opcoesOrdemMsg;
	
	/**
	 * Mostra o usuario que esta ligado as opcoes do sistema
	 */
	private Usuario usuario;
	
	/**
	 * Frase para quem navega no seu perfil
	 */
	private String opcoesFrase;
	
	/**
	 * Sobre o teu perfil
	 */
	private String opcoesDescricao;
	
	/**
	 * Seu avatar na rede social
	 */
	private String opcoesAvatar;
	
	/**
	 * Ocupação que trabalha
	 */
	private String opcoesOcupacao;
	
	/**
	 * Sua Religião
	 */
	private String opcoesReligiao;
	
	/**
	 * Sua Etnia
	 */
	private String opcoesEtnia;
	
	/**
	 * Sua Hobbies
	 */
	private String opcoesHobbies;
	
	/**
	 * Orientacao Sexual
	 */
	private String opcoesOrientSexual;
	
	/**
	 * Nome da Cidade de Nascimento
	 */
	private String opcoesCidadeNatal;

	/**
	 * Cor do Layout
	 */
	private String opcoesCor;
	
	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesAssinatura 
	 * @param
	 * @return Assinatura */
	public String getOpcoesAssinatura() {
		// Annotations are on the getters, so Hibernate uses property access. Each getter and
		// setter pair below maps to a column named after the property, unless it is marked
		// @Transient.
		return opcoesAssinatura;
	}

	/* Define novo Objeto
	 * @param Ira fazer a assinatura do opcoes
	 * @return */
	public void setOpcoesAssinatura(String opcoesAssinatura) {
		// None of the String columns declares a length, so the JPA default length of 255 applies
		// when Hibernate generates the schema.
		this.opcoesAssinatura = opcoesAssinatura;
	}
	
	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesFormatTxt  
	 * @param
	 * @return Formatacao */
	public int getOpcoesFormatTxt() {
		// This is a primitive int, so a NULL in the column cannot be loaded into it and Hibernate
		// fails while setting the property. A new object starts at 0.
		return opcoesFormatTxt;
	}

	/* Define novo Objeto
	 * @param Ira fazer a formatar o opcoes
	 * @return  */
	public void setOpcoesFormatTxt(int opcoesFormatTxt) {
		this.opcoesFormatTxt = opcoesFormatTxt;
	}
	
	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesId  
	 * @param
	 * @return id da opcoes */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public long getOpcoesId() {
		// Being a primitive, the id reads 0 before the first save, never null.
		return opcoesId;
	}
	
	/* Define novo Objeto
	 * @param Ira dar o id para opcoes
	 * @return  */
	public void setOpcoesId(long opcoesId) {
		// Opcoes does not override equals or hashCode, so two instances are equal only when they
		// are the same object. Two loads of the same row from different sessions are therefore not
		// equal.
		this.opcoesId = opcoesId;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesOrdemMsg  
	 * @param
	 * @return OrdemMsg */
	public int getOpcoesOrdemMsg() {
		// Same primitive rule as opcoesFormatTxt: a NULL column fails on load, and a new object
		// starts at 0.
		return opcoesOrdemMsg;
	}

	/* Define novo Objeto
	 * @param Ira mudar a ordem das mensagens do opcoes
	 * @return  */
	public void setOpcoesOrdemMsg(int opcoesOrdemMsg) {
		this.opcoesOrdemMsg = opcoesOrdemMsg;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesQntMsg  
	 * @param
	 * @return QntMsg */
	public int getOpcoesQntMsg() {
		// Same primitive rule: a NULL column fails on load, and a new object starts at 0.
		return opcoesQntMsg;
	}

	/* Define novo Objeto
	 * @param Ira definir a quantidade de mensagens
	 * @return  */
	public void setOpcoesQntMsg(int opcoesQntMsg) {
		this.opcoesQntMsg = opcoesQntMsg;
	}
	
	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesAvatar 
	 * @param
	 * @return avatar */
	public String getOpcoesAvatar() {
		return opcoesAvatar;
	}

	/* Define novo Objeto
	 * @param Ira definir o avatar do nosso usuario
	 * @return  */
	public void setOpcoesAvatar(String opcoesAvatar) {
		this.opcoesAvatar = opcoesAvatar;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesCidadeNatal 
	 * @param
	 * @return cidade Natal */
	public String getOpcoesCidadeNatal() {
		return opcoesCidadeNatal;
	}

	/* Define novo Objeto
	 * @param Ira contar a cidade que o eu usuario nasceu
	 * @return  */
	public void setOpcoesCidadeNatal(String opcoesCidadeNatal) {
		this.opcoesCidadeNatal = opcoesCidadeNatal;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesCor 
	 * @param
	 * @return cor */
	public String getOpcoesCor() {
		return opcoesCor;
	}

	/* Define novo Objeto
	 * @param Ira definir a cor de cada um de acordo com o  q ele gosta
	 * @return  */
	public void setOpcoesCor(String opcoesCor) {
		this.opcoesCor = opcoesCor;
	}
	
	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesDescricao 
	 * @param
	 * @return descricao */
	public String getOpcoesDescricao() {
		return opcoesDescricao;
	}

	/* Define novo Objeto
	 * @param Ira definir a descricao que vc achar melhor
	 * @return  */
	public void setOpcoesDescricao(String opcoesDescricao) {
		this.opcoesDescricao = opcoesDescricao;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesEtnia 
	 * @param
	 * @return etnia */
	public String getOpcoesEtnia() {
		return opcoesEtnia;
	}

	/* Define novo Objeto
	 * @param Ira definir a raca que vc representa
	 * @return  */
	public void setOpcoesEtnia(String opcoesEtnia) {
		this.opcoesEtnia = opcoesEtnia;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesFrase 
	 * @param
	 * @return frase */
	public String getOpcoesFrase() {
		return opcoesFrase;
	}

	/* Define novo Objeto
	 * @param Ira definir a frase da opcoesFrase
	 * @return  */
	public void setOpcoesFrase(String opcoesFrase) {
		this.opcoesFrase = opcoesFrase;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesHobbies 
	 * @param
	 * @return hobbie */
	public String getOpcoesHobbies() {
		return opcoesHobbies;
	}

	/* Define novo Objeto
	 * @param Ira definir qual sua hobbie de gosto proprio
	 * @return  */
	public void setOpcoesHobbies(String opcoesHobbies) {
		this.opcoesHobbies = opcoesHobbies;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesOcupacao 
	 * @param
	 * @return ocupacao */
	public String getOpcoesOcupacao() {
		return opcoesOcupacao;
	}

	/* Define novo Objeto
	 * @param Ira escolher qual é a sua ocupacao
	 * @return  */
	public void setOpcoesOcupacao(String opcoesOcupacao) {
		this.opcoesOcupacao = opcoesOcupacao;
	}

	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesOrientSexual 
	 * @param
	 * @return orientacao sexual */
	public String getOpcoesOrientSexual() {
		return opcoesOrientSexual;
	}

	/* Define novo Objeto
	 * @param Irá definir qual é sua orientacao sexual
	 * @return  */
	public void setOpcoesOrientSexual(String opcoesOrientSexual) {
		this.opcoesOrientSexual = opcoesOrientSexual;
	}
	
	/* Metodo de Acesso ao Objeto    - 
	 * getOpcoesReligiao 
	 * @param
	 * @return religiao */
	public String getOpcoesReligiao() {
		return opcoesReligiao;
	}

	/* Define novo Objeto
	 * @param Ira definir a sua religiao
	 * @return  */
	public void setOpcoesReligiao(String opcoesReligiao) {
		this.opcoesReligiao = opcoesReligiao;
	}
	
	/**
	 * Pega o usuario que ligado a essas opcoes
	 */
	@OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "usuarioId")
	public Usuario getUsuario() {
		// Saving, updating or merging these options applies the same operation to the linked
		// Usuario; deleting them is not cascaded, so the user stays. The usuarioId foreign key is
		// held in the opcoes table.
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		// This sets only the Opcoes side of the link, and it is what gets written to usuarioId on
		// the next flush.
		this.usuario = usuario;
	}
}
