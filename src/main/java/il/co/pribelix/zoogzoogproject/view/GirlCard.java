package il.co.pribelix.zoogzoogproject.view;

import java.io.Serializable;

/**
 * The card of the last girl called, kept in the private file ZoogZoogApplication.LAST_GIRL_KEY.
 * serialVersionUID stays fixed so that a card written earlier can still be read.
 */
public class GirlCard implements Serializable {

	private static final long serialVersionUID = 1L;
}
